/*
 * Supplies the ranking screen: loadBookTypes hands the view a fixed list of six ranking types, and
 * loadBooks requests one page of books for a chosen type and category with request code 203. On
 * success the response's count is stored in totalCount and the books are shown under the type's
 * name; on failure the error message is shown and loading is hidden.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.bookcity.bean.BookTypeBean
import com.belromex.bookcity.presenter.contract.BooksListContract

/**
 * 用于加载排行榜类型及对应的书籍列表
 */
class BooksListPresenter :BooksListContract.Presenter() {
    override fun loadBookTypes() {
        val list = mutableListOf<BookTypeBean>()

        // Only the first of the six entries is built with true.
        list.add(BookTypeBean("月票榜","ticket",true))
        list.add(BookTypeBean("点击榜","read",false))
        list.add(BookTypeBean("畅销榜","buy",false))
        list.add(BookTypeBean("打赏榜","award",false))
        list.add(BookTypeBean("人气榜","hot",false))
        list.add(BookTypeBean("新书榜","new",false))

        view.showBookTypes(list)
    }

    override fun loadBooks(typeBean: BookTypeBean, categoryId: Int) {
        // sort_key comes from typeBean.type and offset from currentCount, and limit is fixed at
        // 20; offset and limit are sent as strings, category_id as the given Int.
        val params = Params().append("sort_key",typeBean.type)
                .append("category_id",categoryId).append("offset",currentCount.toString())
                .append("limit",20.toString())

        addDisposable(BaseSubscribe.fetchBookList(203, params,
                object :ProgressDialogCallBack<BookListBean>(){
                    override fun onSuccess(bean: BookListBean) {
                        totalCount = bean.count
                        view.showBooks(typeBean.name,bean.list)
                    }

                    override fun onError(e: ApiException?) {
                        // super.onError runs first so the base callback's own error handling
                        // happens before the message and hideLoading.
                        super.onError(e)
                        showError(e!!.message)
                        view.hideLoading()
                    }
                }))
    }
}
