/*
 * Loads the categories and the books of a category for the all-categories page. loadBookCats puts
 * a "全部" entry carrying the requested categoryId in front of the server's subcategories and passes
 * isSecond to the view unchanged. loadBooks pages with the inherited currentCount and a limit of
 * 20, adds the finish filter, and stores the server's count in totalCount.
 */
package com.belromex.bookcity.presenter

import com.belromex.base.bean.BookCatBean
import com.belromex.base.bean.BookCatListBean
import com.belromex.base.bean.BookListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe
import com.belromex.bookcity.presenter.contract.BookLibraryContract
import com.belromex.bookcity.subscribe.BookCitySubscribe

/*
* 文件名：BookLibraryPresenter
* 功能：全部分类版面的业务逻辑处理类
*/
class BookLibraryPresenter : BookLibraryContract.Presenter() {

    override fun loadBookCats(categoryId: String, isSecond: Boolean) {
        val params = Params()
                .append("category_id", categoryId)

        // This request has no onStart or hideLoading, so no loading state is shown, and errors go
        // only to showError.
        addDisposable(BaseSubscribe.fetchBookCatList(205, params, object : ProgressDialogCallBack<BookCatListBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }

            override fun onSuccess(bean: BookCatListBean) {
                // The entry reuses the parent categoryId. For example, categoryId "3" with two
                // subcategories in the response gives three entries, with "全部" (id "3") first.
                val catListBean = BookCatBean().apply {
                    this.id = categoryId
                    this.name = "全部"
                }
                val bookCatBeanList = ArrayList<BookCatBean>()
                bookCatBeanList.add(catListBean)
                // No list or an empty one yields only the "全部" entry.
                bookCatBeanList.addAll(bean.list.orEmpty())
                view.showBookCats(bookCatBeanList, isSecond)
            }

        }))
    }

    override fun loadBooks(categoryId: String?, finish: String?) {
        val param = Params()
                .append("category_id", categoryId)
                .append("offset", currentCount.toString())
                .append("limit", 20.toString())
                .append("finish", finish)

        addDisposable(BookCitySubscribe.fetchBookList(204, param, object : ProgressDialogCallBack<BookListBean>() {

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
                view.hideLoading()
            }

            // Each page overwrites totalCount with the server's count.
            override fun onSuccess(bean: BookListBean) {
                totalCount = bean.count
                view.showBooks(bean.list)
            }
        }))
    }

}
