/*
 * Gets an operator access code through the operator SDK and then starts an OAuth verification with
 * it. getAccessToken first checks the SIM serial, clearing the cached access code when the SIM has
 * changed. It reuses the cached code if it has more than 30 seconds left; otherwise it calls
 * preGetAccessToken, which logs in through UiOauthManager, and stores the new code in CoreConfig.
 * verifyToken then passes the request to CuccOAuthManager. setTimeout feeds timeoutSeconds, which
 * sets the login timeout only when it falls between 1 and 10 seconds.
 */
package com.mob.secverify.login.impl;

import android.text.TextUtils;

import com.mob.secverify.util.JsonUtils;
import com.mob.secverify.util.SdkConfig;
import com.mob.secverify.util.SimCache;
import com.mob.secverify.core.AuthSession;
import com.mob.secverify.core.CoreConfig;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.SessionManager;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.AccessCodeCucc;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.OneKeyLoginBase;
import com.mob.secverify.login.impl.cucc.CuccOAuthManager;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

import java.util.HashMap;

public class CuccOneKeyImpl extends OneKeyLoginBase {

    public boolean flag = false;
    /**
     * Login timeout in seconds passed to UiOauthManager.login; it starts at 10 and keeps the last
     * accepted timeoutSeconds value.
     */
    public int loginTimeout = 10;
    /**
     * Whole seconds from setTimeout; stays 0 until set, and values outside 1 to 10 leave
     * loginTimeout unchanged.
     */
    public int timeoutSeconds;
    public static volatile CuccOneKeyImpl instance;

    public CuccOneKeyImpl() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl", "CuccOneKeyImpl", "Initialize CuccOneKeyImpl.");
    }

    /**
     * Double-checked lazy creation of the shared instance. The field is volatile, so no caller
     * sees it before its constructor has run.
     */
    public static CuccOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (CuccOneKeyImpl.class) {
                if (instance == null) {
                    instance = new CuccOneKeyImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setDebug(boolean debug) {
        // A missing or mismatched operator SDK class or method is swallowed here, so the debug
        // setting is then simply not applied.
        try {
            SDKManager.setDebug(debug);
        } catch (NoClassDefFoundError | NoSuchMethodError e) {
        }
    }

    /**
     * Relays the result of CuccOAuthManager.requestVerify unchanged to the caller's callback;
     * getAccessToken calls it only after an access code is cached.
     */
    private void verifyToken(final InternalCallback<VerifyResult> callback) {
        final AuthSession authSession = SessionManager.getInstance().getCurrentSession();
        if (authSession != null) {
            // With a session open, verification goes ahead only when its OAuth token exists, is
            // not canceled and no verification is running; in every other case the request is
            // dropped and the callback gets a failure.
            if (authSession.getOAuthToken() == null || authSession.getOAuthToken().isCanceled()
                    || CoreConfig.getInstance().isVerifying()) {
                callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR));
                return;
            }
            // Reached only when the session's token is live and nothing is verifying; the open
            // session is canceled before the new request starts.
            authSession.cancel();
        }

        CuccOAuthManager.getInstance().requestVerify(context, 1, uiConfig, authOptions, new InternalCallback<VerifyResult>() {
            @Override
            public void onSuccess(VerifyResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void getAccessToken(final InternalCallback<VerifyResult> callback) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "Start getting operator token");
        // SIM tracking runs only when the mode is below 1 and simserial is not excluded; otherwise
        // a changed SIM does not clear the cached access code.
        if (SdkConfig.getMode() < 1 && !CoreConfig.getInstance().getExcludedInfo().contains("simserial")) {
            // When no serial is stored yet, the current one is saved and the cached access code is
            // left as it is.
            if (TextUtils.isEmpty(SimCache.getSimSerial())) {
                SimCache.setSimSerial(SimCardReader.getSimSerialNumber());
            } else if (!TextUtils.isEmpty(SimCache.getSimSerial()) && !SimCache.getSimSerial().equals(SimCardReader.getSimSerialNumber())) {
                //检测到换卡，则清除本地SDK缓存的取号信息
                CoreConfig.getInstance().setAccessCode(null);
                SimCache.setSimSerial(SimCardReader.getSimSerialNumber());
            }
        }

        AccessCode accessCode = CoreConfig.getInstance().getAccessCode();
        // For example, with expireAt 100000 ms the cache is used at now 60000 (70000 > 60000) but
        // not at now 75000.
        if (accessCode != null && (accessCode.getExpireAt() - 30000L) > System.currentTimeMillis()) {
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "Use cached access token.");
            verifyToken(callback);
            return;
        }
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl", "getAccessToken", "No cache, invoke preGetAccessToken firstly.");
        preGetAccessToken(new InternalCallback<AccessCode>() {
            @Override
            public void onSuccess(AccessCode accessCode) {
                // Storing the new code lets later calls within its lifetime skip the operator
                // login.
                CoreConfig.getInstance().setAccessCode(accessCode);
                verifyToken(callback);
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }

    public CuccOneKeyImpl initOperatorSdk(HashMap config) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl", "initOperatorSDK", "Initialize operator sdk. params: " + (config == null ? null : JsonUtils.toJson(config)));
        SDKManager.setUseCache(false);
        // A null config, which the log line above allows, initialises with no client id or secret.
        SDKManager.init(context, config == null ? null : (String) config.get("clientId"), config == null ? null : (String) config.get("clientSecret"));
        // Returns the shared static field, which is not necessarily this object.
        return instance;
    }

    @Override
    public void preGetAccessToken(final InternalCallback<AccessCode> callback) {
        // For example, setTimeout(5000) gives 5, so loginTimeout becomes 5; setTimeout(15000)
        // gives 15, so the earlier loginTimeout (initially 10) is kept.
        if (timeoutSeconds > 0 && timeoutSeconds <= 10) {
            loginTimeout = timeoutSeconds;
        }
        // Clears the operator SDK's cache for this context before each login request.
        ToolUtils.clearCache(context);
        UiOauthManager.getInstance(context).login(loginTimeout, new CallBack<Object>() {
            @Override
            public void onFailed(int reqCode, int resultCode, String resultString, String callId) {
                // If releasing the connection or building the AccessCodeCucc throws, the callback
                // still gets the same error kind, with the thrown cause in place of the response
                // text.
                try {
                    SDKManager.releaseConnect(context);
                    AccessCode accessCode = new AccessCodeCucc(reqCode, resultString, resultCode, null, callId);
                    callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable(accessCode.getResp())));
                } catch (Throwable e) {
                    callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, e));
                }
            }

            @Override
            public void onSuccess(int reqCode, String resultString, int resultCode, Object obj, String callId) {
                try {
                    AccessCode accessCode = new AccessCodeCucc(reqCode, resultString, resultCode, obj, callId);
                    SDKManager.releaseConnect(context);
                    // A success callback still counts as a failure unless reqCode is 0; the text
                    // from getResp is then wrapped as the cause.
                    if (reqCode == 0) {
                        callback.onSuccess(accessCode);
                    } else {
                        callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable(accessCode.getResp())));
                    }
                } catch (Throwable e) {
                    callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, e));
                }

            }
        });
    }

    @Override
    public void pauseAuth() {
        // Pause and resume are passed straight to the shared CuccOAuthManager.
        CuccOAuthManager.getInstance().pause();
    }

    @Override
    public void setTimeout(int timeout) {
        // Integer division drops the remainder: 2500 ms becomes 2 s, and anything under 1000 ms
        // becomes 0, which preGetAccessToken ignores.
        timeoutSeconds = timeout / 1000;
    }

    @Override
    public void resumeAuth() {
        CuccOAuthManager.getInstance().resume();
    }
}
