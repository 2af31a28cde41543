/*
 * Backs interest tag picking. loadBookCategories fetches the categories under a parent through
 * BaseSubscribe and shows them, and saveInterestTags stores the chosen category ids and a sex on
 * the account. On success the view gets showBookCategories or onSaveSuccess; any failure goes to
 * showError.
 */
package com.belromex.account.presenter

import com.belromex.account.presenter.contract.InterestTagContract
import com.belromex.account.subscribe.AccountSubscribe
import com.belromex.base.bean.BookCatListBean
import com.belromex.base.net.callback.ProgressDialogCallBack
import com.belromex.base.net.core.Params
import com.belromex.base.net.exception.ApiException
import com.belromex.base.subscribe.BaseSubscribe

class InterestTagPresenter : InterestTagContract.Presenter() {
    /**
     * The categories under the given parent ("0": the top-level ones).
     */
    override fun loadBookCategories(parentId: String) {
        val params = Params()
                .append("category_id", parentId)
        addDisposable(BaseSubscribe.fetchBookCatList(205, params, object : ProgressDialogCallBack<BookCatListBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean: BookCatListBean) {
                view.showBookCategories(bean.list)
            }
        }))
    }

    /**
     * Saves the chosen category ids (comma separated) and the sex ("M" or "W") on the user.
     */
    override fun saveInterestTags(tags: List<String>, sex: String) {
        // Tags ["3", "7"] are joined into ids "3,7", keeping the order of the list.
        val params = Params()
                .append("ids", tags.joinToString(","))
                .append("sex", sex)
        addDisposable(AccountSubscribe.updateAccountSettings(160, params, object : ProgressDialogCallBack<Any>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                showError(e!!.message)
            }
            override fun onSuccess(bean: Any) {
                view.onSaveSuccess()
            }
        }))
    }
}
