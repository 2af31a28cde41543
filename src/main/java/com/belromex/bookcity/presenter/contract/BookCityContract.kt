/*
 * Declares an empty view and presenter pair with nothing beyond BaseView and BasePresenter.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView

/**
 * 用于获取书城分类列表契约
 */
interface BookCityContract{
    interface View:BaseView{

    }

    abstract class Presenter:BasePresenter<View>(){}
}
