/*
 * Wraps the ShareSDK and SecVerify libraries behind one lazily created instance that holds the
 * application context. authorize starts WeChat login and hands the exported platform data to the
 * callback on the main thread. preVerify registers SecVerifyAdapter as the page adapter and calls
 * verify only after the SDK's pre-check succeeds; verify's tokens reach the caller's callback, and
 * either failure falls back to the account login route. The share methods build WeChat or Moments
 * content either through the OnekeyShare panel or directly through a Platform, and direct shares
 * are reported as RxBus events.
 */
package com.belromex.share.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.belromex.base.base.BaseApplication;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ToastUtil;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.utils.callback.ISecVerifyCallback;
import com.belromex.share.utils.callback.IShareCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareSDKUtil {
    /**
     * Synchronized so that concurrent first calls create one instance; the instance initializer
     * then reads the application context, so BaseApplication must exist before the first call.
     */
    public static synchronized ShareSDKUtil getInstance() {
        if (instance == null) {
            instance = new ShareSDKUtil();
        }
        return instance;
    }
    public static ShareSDKUtil instance;
    public Context appContext;

    {
        appContext = BaseApplication.getInstance().getApplicationContext();
    }

    public void authorize(Activity activity, IShareCallback callback){
        // Only a weak reference to the activity is kept, so a pending authorization does not keep
        // the activity alive; the results reach the main thread through its looper, not through
        // the activity, which may be gone by then (the one-key page closes right after this call).
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(contextWeakReference.get());
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // exportData gives the platform's stored account data as a string, which the
                    // caller receives unchanged.
                    callback.onShareResult(platform.getDb().exportData());
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Every authorization error shows the same "WeChat not installed" hint, whatever
                // the throwable says.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showShort("授权失败,请确认手机是否安装了微信"));
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showShort("取消授权"));
            }
        });
        weChat.authorize();
    }


    public void preVerify(ISecVerifyCallback callback){
        // The adapter is named before the pre-check so the SDK builds the custom page from that
        // class when verify opens it.
        SecVerify.setAdapterFullName("com.belromex.share.adapter.SecVerifyAdapter");
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                // verify runs only after a successful pre-check; a failed pre-check goes to the
                // login page instead.
                verify(callback);
            }

            @Override
            public void onFailure(VerifyException e) {
                ToastUtil.show(e.getMessage(), Toast.LENGTH_LONG);
                ARouter.getInstance().build("/account/login").navigation();
            }
        });
    }
    /**
     * 开始验证
     */
    public void verify(ISecVerifyCallback callback) {
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                // 用户点击其他登录，开发者可自行唤起自己的登录页面

            }

            @Override
            public void onUserCanceled() {
                // 用户点击左上角返回按钮或物理键返回，取消一键登录
            }

            @Override
            public void onFailure(VerifyException e) {
                // 发生错误，开发者可根据失败原因执行不同的逻辑
                ToastUtil.show(e.getMessage(), Toast.LENGTH_LONG);
                ARouter.getInstance().build("/account/login").navigation();
            }

            @Override
            public void onComplete(VerifyResult data) {
                // All three values are passed to the caller unchanged; nothing here checks them.
                String token = data.getToken();
                String opToken = data.getOpToken();
                String operator = data.getOperator();
                callback.onSecVerifyResult(token, opToken, operator);
            }
        });
    }

    public void removeAuthorization(Activity activity) {
        WeakReference<Activity> contextWeakReference = new WeakReference<>(activity);
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(contextWeakReference.get());
        // Only an account with valid authorization is removed; otherwise the call does nothing.
        if(weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
    }

    public void shareImage(WeChatBean weChatBean){
        OnekeyShare oks = new OnekeyShare();
        // 指定分享平台
        oks.setPlatform(getPlatformName(weChatBean.getType()));
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 指定图片: the bean holds it softly, so it may be gone (or never set); then no share starts
        Bitmap bitmap = weChatBean.getBmp() == null ? null : weChatBean.getBmp().get();
        if (bitmap == null) {
            ToastUtil.showShort("分享失败，请重试");
            return;
        }
        oks.setImageData(bitmap);
        // The panel is shown with the application context, not an activity.
        oks.show(appContext);
    }

    /**
     * 分享网页小程序
     */
    public void shareWebPage(WeChatBean weChatBean){
        OnekeyShare oks = new OnekeyShare();
        // 指定分享平台
        oks.setPlatform(Wechat.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 指定分享的标题
        oks.setTitle(weChatBean.getTitle());
        // 指定分享的文本
        oks.setText(weChatBean.getContent());
        // 指定网络图片
        oks.setImageUrl(weChatBean.getImgUrl());
        // 指定链接地址
        oks.setUrl(weChatBean.getUrl());
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs at share time and turns the web page into a mini-program share: getId
                // supplies the program user name, and getUrl serves both as the link set above and
                // as the program path.
                paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                paramsToShare.setWxUserName(weChatBean.getId());
                paramsToShare.setWxPath(weChatBean.getUrl());
            }
        });
        oks.show(appContext);
    }



    /**
     * Shares a web page straight to the platform chosen by type, without the OnekeyShare panel.
     * Unlike authorize, the listener posts app_share_success, app_share_failure or
     * app_share_cancel to RxBus without switching to the main thread.
     */
    public void shareByPlatform(WeChatBean weChatBean){
        //指定分享参数
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(weChatBean.getTitle());
        sp.setText(weChatBean.getContent());
        sp.setImageUrl(weChatBean.getImgUrl());
        sp.setUrl(weChatBean.getUrl());
        //指定分享的类型(图片,文字...)
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //创建分享的平台
        Platform platform = ShareSDK.getPlatform(getPlatformName(weChatBean.getType()));
        //设置回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                RxBus.getInstance().post(new CommonEvent("app_share_success"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                RxBus.getInstance().post(new CommonEvent("app_share_failure"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                RxBus.getInstance().post(new CommonEvent("app_share_cancel"));
            }
        });
        //执行分享
        platform.share(sp);
    }

    private String getPlatformName(int type){
        // Type 1 selects Moments; every other value, including 0 and negatives, selects chat.
        if(type == 1){
            return WechatMoments.NAME ;
        }else{
            return Wechat.NAME;
        }
    }
}
