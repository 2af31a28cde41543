package com.mob.secverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.LoginPageActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Stand-in for MobTech SecVerify's one-key login (the SDK and the carriers' SDKs are served by no
 * registry). It plays the phone's carrier:
 * - the SIM's number is the system property secverify.simNumber; unset means no SIM, and
 *   preVerify and verify fail;
 * - the carrier is told from the SIM operator (MCC+MNC) as the phone reports it: CMCC, CUCC or
 *   CTCC, CMCC when the phone reports none.
 * verify opens the one-key login page ({@link LoginPageActivity}), which hosts the adapter named
 * by setAdapterFullName; its login button completes with a VerifyResult whose opToken is a fresh
 * nonce and whose token is "number.signature", signature = SHA-256 hex of
 * "secverify-stand-in|number|opToken|operator": the app's server checks it and reads the number
 * from it as it would ask the carrier (stubs/server ShareOps.oneKeyPhone).
 * Results reach the callbacks on the main thread, after the call returns.
 */
public class SecVerify {
    private static String adapterFullName;
    private static VerifyCallback pendingCallback;
    private static Activity page;

    public static void setAdapterFullName(String name) {
        adapterFullName = name;
    }

    public static void preVerify(PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(simNumber())) {
                callback.onFailure(new VerifyException(VerifyErr.C_NO_SIM));
            } else {
                callback.onComplete(null);
            }
        });
    }

    public static void verify(VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(simNumber())) {
                callback.onFailure(new VerifyException(VerifyErr.C_NO_SIM));
                return;
            }
            pendingCallback = callback;
            Context context = MobSDK.getContext();
            context.startActivity(new Intent(context, LoginPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    public static void finishOAuthPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
        pendingCallback = null;
    }

    /** Called by the login page: it takes over the callback of the verify that opened it. */
    public static VerifyCallback attachPage(Activity loginPage) {
        page = loginPage;
        VerifyCallback callback = pendingCallback;
        pendingCallback = null;
        return callback;
    }

    /** Called by the login page when it closes. */
    public static void detachPage(Activity loginPage) {
        if (page == loginPage) {
            page = null;
        }
    }

    public static String adapterFullName() {
        return adapterFullName;
    }

    public static String simNumber() {
        return System.getProperty("secverify.simNumber");
    }

    /** CMCC, CUCC or CTCC, from the SIM operator the phone reports. */
    public static String operator() {
        TelephonyManager telephony = (TelephonyManager) MobSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephony == null ? null : telephony.getSimOperator();
        if (simOperator != null) {
            switch (simOperator) {
                case "46001":
                case "46006":
                case "46009":
                    return "CUCC";
                case "46003":
                case "46005":
                case "46011":
                    return "CTCC";
                default:
                    break;
            }
        }
        return "CMCC";
    }

    /** The token the carrier gives for that number (see the class comment). */
    public static String token(String number, String opToken, String operator) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    ("secverify-stand-in|" + number + "|" + opToken + "|" + operator).getBytes(StandardCharsets.UTF_8));
            return number + "." + String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String newOpToken() {
        return new BigInteger(64, new SecureRandom()).toString(16);
    }
}
