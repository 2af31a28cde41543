package com.belromex.base.base;

import android.content.Context;

/**
 * Screen contract; showStatus takes an int status, not text.
 */
public interface BaseView {
    /**
     * 显示页面状态：0 内容，1 空，2 错误，3 加载中，4 无网络
     */
    void showStatus(int status);

    void finishView();

    void hideLoading();                             //隐藏加载框

    Context getContext();                           //获取上下文
}
