package com.belromex.bookcity.presenter

import com.belromex.bookcity.presenter.contract.BookCityContract

/*
* 文件名：BookCityPresenter
* 功能：书城页面业务逻辑处理类
*/
class BookCityPresenter : BookCityContract.Presenter()
