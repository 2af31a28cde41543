package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for SecVerify's LoginAdapter: the app's class that customises the one-key login page.
 * The page ({@link LoginPageActivity}) creates the adapter named by SecVerify.setAdapterFullName,
 * gives it its views and calls onCreate once they are laid out, and onResume on each resume.
 */
public class LoginAdapter {
    private LoginPageActivity activity;

    void attach(LoginPageActivity activity) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return activity;
    }

    /** The page's root, a vertical LinearLayout holding the title bar and the body. */
    public ViewGroup getContainerView() {
        return activity.container;
    }

    public RelativeLayout getTitlelayout() {
        return activity.titleLayout;
    }

    /** The body under the title bar: the masked number, the agreement box and the login button. */
    public ViewGroup getBodyView() {
        return activity.bodyView;
    }

    public TextView getSecurityPhoneText() {
        return activity.securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return activity.agreementCheckbox;
    }

    public Button getLoginBtn() {
        return activity.loginBtn;
    }

    /** The carrier's name, as shown to the user (中国移动, 中国联通 or 中国电信). */
    public String getOperatorName() {
        return activity.operatorName;
    }
}
