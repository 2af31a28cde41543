/*
 * Replaces the one-key login page supplied by the SecVerify SDK with a custom centred dialog
 * layout, while still driving the SDK's own controls behind it. The SDK calls onCreate, which
 * first copies the SDK's views and activity into fields, then styles the window, hides the SDK's
 * body and title, and inflates the custom layout into the SDK's container. The custom login button
 * ticks the SDK's hidden agreement checkbox and clicks its hidden login button, so the SDK's
 * verification flow still runs. The other buttons route to the account login page or start WeChat
 * authorization through ShareSDKUtil, closing the SDK page each time. The agreement line is a
 * SpannableString whose operator, user and privacy terms each open an in-app web page.
 */
package com.belromex.share.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.LoginAdapter;
import com.belromex.base.base.BaseApplication;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.share.R;
import com.belromex.share.utils.OperatorUtils;
import com.belromex.share.utils.ShareSDKUtil;

public class SecVerifyAdapter extends LoginAdapter {

    /**
     * These fields are filled by bindViews from the LoginAdapter getters; the other methods assume
     * onCreate has already run bindViews.
     */
    public ViewGroup bodyView;
    public LinearLayout container;
    public Activity activity;
    public RelativeLayout titlelayout;
    public Button loginBtn;
    public TextView securityPhoneText;
    public CheckBox agreementCheckbox;
    public String operatorName;
    public String loginTip;

    public TextView pnoneText;
    public TextView loginSloganText;
    public TextView agreementText;
    public View customXml;

    @Override
    public void onCreate() {
        super.onCreate();
        // bindViews must run first, because setSatatusBar and setOrientation read activity and
        // container, which stay null until then.
        bindViews();
        setSatatusBar();

        setOrientation();
        // The SDK's body and title stay in the layout but hidden, so their login button, checkbox
        // and phone text can still be driven from the custom view.
        bodyView.setVisibility(View.GONE);
        titlelayout.setVisibility(View.GONE);
        //把验证页面放于屏幕中央
        
        customXml = View.inflate(activity, R.layout.sec_verify_demo_dialog_one_key_login, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor( (activity.getResources().getColor(R.color.transparent)));
        container.addView(customXml, params);

        // This runs only after customXml has been inflated and attached, because every lookup in
        // intitLoginView goes through customXml.
        intitLoginView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The masked number is copied again on each resume, so the custom text matches whatever
        // the hidden SDK text holds at that point and not only what it held during onCreate.
        pnoneText.setText(securityPhoneText.getText());
    }

    /**
     * 初始化验证页面控件
     */
    private void intitLoginView() {
        //手机号码
        pnoneText = customXml.findViewById(R.id.sec_verify_page_one_key_login_phone);
        pnoneText.setText(securityPhoneText.getText());

        loginSloganText = customXml.findViewById(R.id.sec_verify_page_login_slogan);
        // Operator types 1, 2 and 3 each get their own slogan; any other value leaves the layout's
        // default text unchanged.
        if(OperatorUtils.getOperatorType() == 1){
            loginSloganText.setText("中国移动认证");
        }else if(OperatorUtils.getOperatorType() == 2){
            loginSloganText.setText("中国联通认证");
        }else if(OperatorUtils.getOperatorType() == 3){
            loginSloganText.setText("中国电信认证");
        }
        //协议
        agreementText = customXml.findViewById(R.id.sec_verify_page_login_use_this_number);
        agreementText.setText(buildAgreementText());
        agreementText.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        View loginTv = customXml.findViewById(R.id.sec_verify_page_login_login_btn);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the custom button counts as consent: the hidden SDK checkbox is ticked
                // before the hidden login button is clicked, so the SDK's own login path runs with
                // the agreement accepted.
                agreementCheckbox.setChecked(true);
                loginBtn.performClick();
            }
        });

        View otherAccountLoginTv = customXml.findViewById(R.id.sec_verify_page_one_key_login_other_tv);
        // This view and the phone-login view below both open the account login route and then
        // close the SDK page.
        otherAccountLoginTv.setOnClickListener(v -> {
            ARouter.getInstance().build("/account/login").navigation();
            SecVerify.finishOAuthPage();
        });
        //先登录
        View  phoneLogin = customXml.findViewById(R.id.secverify_tv);
        phoneLogin.setOnClickListener(v -> {
            ARouter.getInstance().build("/account/login").navigation();
            SecVerify.finishOAuthPage();
        });

        //微信
        View wechat = customXml.findViewById(R.id.wechat_tv);

        // Authorization goes on after the page closes; on success the exported platform data is
        // posted on RxBus as app_wechat_login_succ under the bundle key bundleBean.
        wechat.setOnClickListener(v -> {
            ShareSDKUtil.getInstance().authorize(activity, authData -> {
                Bundle bundle = new Bundle();
                bundle.putString("bundleBean", authData);
                RxBus.getInstance().post(new CommonEvent("app_wechat_login_succ", bundle));
            });
            SecVerify.finishOAuthPage();
        });

    }






    /**
     * Builds one consent sentence, colours all of it with font_color2, then gives the operator
     * terms, user agreement and privacy agreement each a click span and font_color1. For operator
     * 1, the 7-character prefix puts the 12-character operator title at 7..19, the connector fills
     * 19..21, the bracketed user agreement sits at 21..27, the next connector at 27, and the
     * bracketed privacy agreement at 28..34, which is the string's end.
     */
    private SpannableString buildAgreementText() {
        int opType = OperatorUtils.getOperatorType();
        // Operator types other than 1, 2 and 3 leave both values empty; indexOf then returns 0 and
        // the operator click and colour spans cover no characters.
        String operatorContract = "";
        String operatorLink = "";
        if (opType == 1) {
            operatorContract = "《中国移动认证服务条款》";
            operatorLink = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getOperatorType() == 2) {
            operatorContract = "《中国联通认证服务条款》";
            operatorLink =  "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getOperatorType() == 3) {
            operatorContract = "《中国电信认证服务条款》";
            operatorLink = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }

        String name1 = "用户协议";
        String name2 = "隐私协议";
        String consent = "我已阅读并同意" + operatorContract + "以及《用户协议》和《隐私协议》";
        int foreColor1 = ContextCompat.getColor(BaseApplication.getInstance(), R.color.font_color2);
        int foreColor2 = ContextCompat.getColor(BaseApplication.getInstance(), R.color.font_color1);
        final SpannableString ss = new SpannableString(consent);
        final int start = consent.indexOf(operatorContract);
        ForegroundColorSpan protocolColorSpan = new ForegroundColorSpan(foreColor1);
        // The base colour spans the whole string; the coloured spans added later on the three
        // titles are drawn over it.
        ss.setSpan(protocolColorSpan, 0, consent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The anonymous ClickableSpan can only capture an effectively final variable, so the link
        // is copied here after the branches have assigned it.
        String finalOperatorLink = operatorLink;
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Opens the shared web view in url mode on the operator's terms link.
                ARouter.getInstance().build("/common/webView")
                        .withString("pageType", "url")
                        .withBoolean("requestBool", true)
                        .withString("webUrl", finalOperatorLink)
                        .navigation();
            }
        };

        ss.setSpan(clickableSpan2, start, start + operatorContract.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(foreColor2);
        ss.setSpan(colorSpan1, start, start + operatorContract.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The +2 in the spans below takes in the two book-title brackets around each name, so the
        // brackets are clickable and coloured too.
        if (!TextUtils.isEmpty(name1)) {
            final int start1 = consent.indexOf("《" + name1 + "》");
            ClickableSpan clickableSpan5 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    // The user and privacy agreements share this web view route and are told apart
                    // only by pageType, general or private.
                    ARouter.getInstance().build("/common/webView")
                            .withString("pageType", "general")
                            .navigation();
                }
            };
            ss.setSpan(clickableSpan5, start1, start1 + name1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(foreColor2);
            ss.setSpan(colorSpan2, start1, start1 + name1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(name2)) {
            // lastIndexOf finds the same place indexOf would, because each bracketed name appears
            // once in the sentence.
            final int start2 = consent.lastIndexOf("《" + name2 + "》");
            ClickableSpan clickableSpan6 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/common/webView")
                            .withString("pageType", "private")
                            .navigation();
                }
            };
            ss.setSpan(clickableSpan6, start2, start2 + name2.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(foreColor2);
            ss.setSpan(colorSpan3, start2, start2 + name2.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ss;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        bodyView = getBodyView();
        container = (LinearLayout) getContainerView();
        activity = getActivity();
        titlelayout = getTitlelayout();
        loginBtn = getLoginBtn();
        securityPhoneText = getSecurityPhoneText();
        agreementCheckbox = getAgreementCheckbox();
        operatorName = getOperatorName();
    }

    /**
     * 锁定横竖屏
     */
    private void setOrientation() {
        //适配android8.0，不固定方向，跟随传感器
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 状态栏透明
     */
    private void setSatatusBar() {
        View decorView = activity.getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // 设置让应用主题内容占据状态栏（1）
        decorView.setSystemUiVisibility(option);
        // 清除透明状态栏（2）
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置状态栏颜色
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色（3）
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 设置状态栏字体颜色为深色（android 6+）（4）
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 解决顶部安全区，在刘海右侧延伸影响（6）
        container.setFitsSystemWindows(false);
        // 解决刘海屏手机横屏顶部右侧出现的圆点（7）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, the window is allowed to lay out into the short-edge display
            // cutout, so the transparent status bar area reaches the screen edge.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
