/*
 * Login screen for phone and password, which also offers WeChat and one-tap carrier login.
 * initOther builds the consent sentence, whose clickable spans open the web view screen for the
 * carrier terms, the user agreement or the privacy policy. The login button is enabled only while
 * both fields are non-empty and the consent box is checked; this is re-checked on every text
 * change or check change. Each login path ends in the presenter, which reports back through
 * onLoginFinished. That method broadcasts the login and sends the user to phone binding or to the
 * main screen.
 */
package com.belromex.account.activity;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.account.R;
import com.belromex.account.R2;
import com.belromex.account.presenter.LoginPresenter;
import com.belromex.account.presenter.contract.LoginContract;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.util.TextUtil;
import com.belromex.framework.rx.CommonEvent;
import com.belromex.framework.rx.RxBus;
import com.belromex.framework.util.ARouterParams;
import com.belromex.share.utils.OperatorUtils;
import com.belromex.share.utils.ShareSDKUtil;

@Route(path = "/account/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R2.id.login_bt)
    public Button login_bt;

    @BindView(R2.id.register_tv)
    public TextView register_tv;

    @BindView(R2.id.phone_et)
    public EditText phone_et;

    @BindView(R2.id.pwd_et)
    public EditText pwd_et;

    @BindView(R2.id.protocol_cb)
    public CheckBox protocol_cb;

    @BindView(R2.id.protocol_tv)
    public TextView protocol_tv;

    /**
     * Builds the consent sentence. Operator type 1, 2 or 3 picks a carrier terms label and URL;
     * any other type leaves both empty.
     */
    private void setupProtocolText() {
        String current = "";
        String mUrl = "";
        int type = OperatorUtils.getOperatorType();
        if (type == 1) {
            current = "《中国移动认证服务条款》";
            mUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (OperatorUtils.getOperatorType() == 2) {
            current = "《中国联通认证服务条款》";
            mUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (OperatorUtils.getOperatorType() == 3) {
            current = "《中国电信认证服务条款》";
            mUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        } else {
            mUrl = "";
        }
        String str = "我已阅读并同意" + current + "以及《用户协议》和《隐私协议》";
        int normalColor = ContextCompat.getColor(context, R.color.font_color2);
        int specialColor = ContextCompat.getColor(context, R.color.font_color1);
        SpannableString spannableString = new SpannableString(str);
        // The URL is copied into a final local so the span's anonymous class can capture it.
        final String url = mUrl;
        // With an empty label, indexOf returns 0, so the carrier span starts and ends at 0 and
        // covers no text.
        int start = str.indexOf(current);
        // The base colour covers the whole sentence first; the link colours set later override it
        // on their own ranges.
        spannableString.setSpan(new ForegroundColorSpan(normalColor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the web view in "url" mode, loading the carrier terms address chosen
                // above.
                openCarrierProtocol(LoginActivity.this, "/common/webView", new ARouterParams().append("pageType", "url").append("requestBool", true).append("webUrl", url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, start + current.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(specialColor), start, start + current.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String protocol = "《用户协议》";
        String privacy = "《隐私协议》";
        if (!TextUtils.isEmpty(protocol)) {
            // The span covers exactly the label's characters, from its first occurrence in the
            // sentence.
            int protocolPosition = str.indexOf(protocol);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The user agreement opens the same web view route, with pageType "general".
                    openUserAgreement(LoginActivity.this, "/common/webView", new ARouterParams().append("pageType", "general"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, protocolPosition, protocolPosition + protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(specialColor), protocolPosition, protocolPosition + protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(privacy)) {
            int privacyPosition = str.lastIndexOf(privacy);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The privacy policy uses that route too, with pageType "private".
                    openPrivacyPolicy(LoginActivity.this, "/common/webView", new ARouterParams().append("pageType", "private"));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, privacyPosition, privacyPosition + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(specialColor), privacyPosition, privacyPosition + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protocol_tv.setText(spannableString);
        // A transparent highlight hides the press colour on a tapped span. LinkMovementMethod is
        // what delivers taps to the ClickableSpans at all.
        protocol_tv.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        protocol_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.hide();
        // Only the "立即注册" part of the register prompt is highlighted.
        register_tv.setText(TextUtil.highlight("没有账号？立即注册", "立即注册"));
        setupProtocolText();
    }

    @OnTextChanged(value = {R2.id.phone_et, R2.id.pwd_et}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        // Both fields are read again on each edit of either one, so the text argument itself is
        // not used.
        login_bt.setEnabled(!BaseActivity.isAnyEmpty(getViewText(phone_et), getViewText(pwd_et)) && protocol_cb.isChecked());
    }

    @OnCheckedChanged(R2.id.protocol_cb)
    public void onProtocolCheckedChanged(CompoundButton btn, boolean isCheck) {
        // The box is read directly rather than through isCheck, so this applies the same rule as
        // onTextChanged.
        login_bt.setEnabled(!BaseActivity.isAnyEmpty(getViewText(phone_et), getViewText(pwd_et)) && protocol_cb.isChecked());
    }

    @OnClick(value = {R2.id.login_bt, R2.id.register_tv, R2.id.forget_pwd_tv, R2.id.wechat_tv, R2.id.secverify_tv})
    public void OnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.login_bt) {
            // The button is enabled only under the rule above, so here both fields are non-empty
            // and consent is given.
            presenter.loginWithPassword(getViewText(phone_et), getViewText(pwd_et));
        } else if (viewId == R.id.register_tv) {
            // Register replaces this screen. Forgot-password opens on top, so pressing back
            // returns here.
            navigateTo("/account/register").finish();
        } else if (viewId == R.id.forget_pwd_tv) {
            navigateTo("/account/forgetPwd");
        } else if (viewId == R.id.wechat_tv) {
            // The WeChat authorization result string reaches the presenter through
            // handleWechatData.
            ShareSDKUtil.getInstance().authorize(LoginActivity.this, (data) -> handleWechatData(data));
        } else if (viewId == R.id.secverify_tv) {
            // One-tap login passes the token, operator token and operator from the carrier
            // pre-verify straight to the presenter.
            ShareSDKUtil.getInstance().preVerify((token, opToken, operator) -> {
                presenter.oneKeyLogin(token, opToken, operator);
            });
        }
    }

    private void handleWechatData(String data) {
        presenter.loginWithWechat(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onLoginFinished(boolean needBind) {
        showToast("登录成功");
        // Posts "app_user_login" on RxBus, so subscribers to CommonEvent can react to the login.
        RxBus.getInstance().post(new CommonEvent("app_user_login"));
        // Accounts that need a phone bound go to phone binding; others go to the main screen;
        // either way this screen closes.
        if (needBind) {
            navigateTo("/account/BindPhoneActivity").finish();
        } else {
            navigateTo("/main/main").finish();
        }
    }

    /**
     * The three open helpers each navigate through the given activity to the route with the
     * params; they differ only in name.
     */
    public static Activity openCarrierProtocol(LoginActivity context, String url, ARouterParams params) {
        return context.navigateTo(url, params);
    }

    public static Activity openPrivacyPolicy(LoginActivity context, String url, ARouterParams params) {
        return context.navigateTo(url, params);
    }

    public static Activity openUserAgreement(LoginActivity context, String url, ARouterParams params) {
        return context.navigateTo(url, params);
    }
}
