/*
 * Declares the featured screen implemented by FeaturedPresenter, whose view takes a nullable
 * FeaturedBean and a loading call.
 */
package com.belromex.bookcity.presenter.contract

import com.belromex.base.base.BasePresenter
import com.belromex.base.base.BaseView
import com.belromex.bookcity.bean.FeaturedBean

/**
 * 用于加载精品模块数据的作品列表
 */
interface FeaturedContract{
    interface View:BaseView{
        fun showFeatured(featuredBean: FeaturedBean?)
        fun showLoading()
    }

    abstract class Presenter:BasePresenter<View>(){
        abstract fun loadFeatured()
    }
}
