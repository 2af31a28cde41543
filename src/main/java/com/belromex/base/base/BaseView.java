package com.belromex.base.base;

import android.content.Context;

/**
 * Screen contract; showMessage takes an int, not text.
 */
public interface BaseView {
    /**
     * 显示错误信息
     */
    void showMessage(int msg);    //显示错误信息

    void hideLoading();                             //隐藏加载框

    Context getContext();                           //获取上下文
}
