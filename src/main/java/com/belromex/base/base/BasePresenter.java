/*
 * Holds the view a screen attaches, the subscriptions made for it and a paging counter. attachView
 * and detachView bracket the view's lifetime, and detachView also disposes the subscriptions.
 * currentCount grows by the items each page adds and is compared with totalCount to decide whether
 * more pages remain.
 */
package com.belromex.base.base;

import android.text.TextUtils;

import com.belromex.base.R;
import com.belromex.framework.util.NetUtils;
import com.belromex.framework.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseView> {
    public T view;
    public int currentCount = 0;
    public int totalCount = 0;


    /**
     * 订阅观察者, 防内存泄漏
     */
    public CompositeDisposable disposables;

    /**
     * release recource
     * 清理资源
     */
    private void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        // The composite is kept after detachView disposes it, so disposables added later are
        // disposed at once.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        dispose();
    }

    public Boolean showError(String err) {
        // Needs an attached view, since its context supplies the messages. An empty err uses the
        // default error text; with no network the network text replaces err.
        if (TextUtils.isEmpty(err)) {
            err = view.getContext().getString(R.string.response_err_txt);
        }
        if (!NetUtils.isNetworkConnected(view.getContext())) {
            ToastUtil.showShort(view.getContext().getString(R.string.response_net_err_txt));
        } else {
            ToastUtil.showShort(err);
        }
        // Always true.
        return true;
    }

    public int getCurrentCount() {
       return currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasNextPage() {
        // E.g. totalCount 45: after pages of 20 and 20, 40 < 45 so more remain; after 5 more, 45
        // is not less than 45.
        return currentCount<totalCount;
    }

    public boolean isWithinLimit() {
        // True while no more than 20 items have been counted.
        return currentCount<=20;
    }

    public void resetPaging() {
        currentCount = 0;
        totalCount = 0;
    }

    public void addCount(int addCount) {
        currentCount += addCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
