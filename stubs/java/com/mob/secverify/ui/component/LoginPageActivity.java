package com.mob.secverify.ui.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;

/**
 * Stand-in for SecVerify's one-key login page, opened by SecVerify.verify: a title bar with a back
 * button and a body with the SIM's masked number, the carrier agreement box and the login button,
 * customised by the app's LoginAdapter. The login button (with the agreement ticked) closes the
 * page and completes the verify with the carrier's VerifyResult; back cancels it.
 */
public class LoginPageActivity extends Activity {
    LinearLayout container;
    RelativeLayout titleLayout;
    LinearLayout bodyView;
    TextView securityPhoneText;
    CheckBox agreementCheckbox;
    Button loginBtn;
    String operatorName;

    private VerifyCallback callback;
    private LoginAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = SecVerify.attachPage(this);
        String number = SecVerify.simNumber();
        String operator = SecVerify.operator();
        operatorName = "CUCC".equals(operator) ? "中国联通" : "CTCC".equals(operator) ? "中国电信" : "中国移动";

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new RelativeLayout(this);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(32, 32, 32, 32);
        back.setOnClickListener(v -> onBackPressed());
        titleLayout.addView(back);
        container.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyView = new LinearLayout(this);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
        securityPhoneText = new TextView(this);
        securityPhoneText.setText(number == null || number.length() < 11 ? number
                : number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        bodyView.addView(securityPhoneText);
        agreementCheckbox = new CheckBox(this);
        agreementCheckbox.setText("同意《" + operatorName + "认证服务条款》");
        bodyView.addView(agreementCheckbox);
        loginBtn = new Button(this);
        loginBtn.setText("本机号码一键登录");
        loginBtn.setOnClickListener(v -> login(number, operator));
        bodyView.addView(loginBtn);
        container.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(container);

        String adapterName = SecVerify.adapterFullName();
        if (adapterName != null) {
            try {
                adapter = (LoginAdapter) Class.forName(adapterName).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + adapterName, e);
            }
            adapter.attach(this);
            adapter.onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    private void login(String number, String operator) {
        if (!agreementCheckbox.isChecked()) {
            Toast.makeText(this, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
            return;
        }
        // The token comes from SecVerify.token and SecVerify.newOpToken, so this page sends no
        // request to the carrier of its own, whereas the public SecVerify SDK gets the one-key
        // login token from the carrier's network.
        String opToken = SecVerify.newOpToken();
        VerifyResult result = new VerifyResult(SecVerify.token(number, opToken, operator), opToken, operator);
        VerifyCallback done = callback;
        callback = null;
        finish();
        if (done != null) {
            done.onComplete(result);
        }
    }

    @Override
    public void onBackPressed() {
        VerifyCallback canceled = callback;
        callback = null;
        finish();
        if (canceled != null) {
            canceled.onUserCanceled();
        }
    }

    @Override
    protected void onDestroy() {
        SecVerify.detachPage(this);
        super.onDestroy();
    }
}
