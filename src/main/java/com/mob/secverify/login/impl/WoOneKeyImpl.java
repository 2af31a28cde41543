/*
 * Obtains an operator login token through UniAccountHelper and CuccOAuthManager, using a single
 * lazily created instance. initOperatorSDK initializes the helper with the clientId and
 * clientSecret parameters. getAccessToken checks for a SIM change and looks for a still-valid
 * access code in CoreConfig; without one it calls preGetAccessToken and stores the result there
 * first. Either way it then calls requestToken, which checks the current AuthSession and hands the
 * login to CuccOAuthManager. setTimeout sets the prelogin timeout.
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
import com.mob.secverify.datatype.AccessCodeWO;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.OneKeyLoginBase;
import com.mob.secverify.login.impl.cucc.CuccOAuthManager;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通一键登录实现
 */
public class WoOneKeyImpl extends OneKeyLoginBase {

    public static volatile WoOneKeyImpl instance;

    /**
     * Whole seconds, truncated by setTimeout; 0 makes preGetAccessToken fall back to 4000 ms.
     */
    public int timeoutSeconds;

    public int retryLimit = 10;
    /**
     * Holds the boolean returned by UniAccountHelper.init in initOperatorSDK.
     */
    public boolean sdkInitialized = false;

    public WoOneKeyImpl() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "WoOneKeyImpl", "Initialize WoOneKeyImpl.");
    }

    /**
     * Created on first use. The second null check inside the lock keeps two concurrent first calls
     * from each building an instance; the volatile field keeps them from seeing it half built.
     */
    public static WoOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (CuccOneKeyImpl.class) {
                if (instance == null) {
                    instance = new WoOneKeyImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setTimeout(int timeout) {
        // Integer division drops the remainder: 4500 ms is stored as 4 and used later as 4000 ms,
        // while anything under 1000 ms stores 0 and so selects the 4000 ms default.
        this.timeoutSeconds = timeout / 1000;
    }

    @Override
    public void getAccessToken(InternalCallback<VerifyResult> callback) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "getAccessToken", "Start getting operator token from wo");

        CoreConfig config = CoreConfig.getInstance();
        // The SIM serial is compared only at privacy level 0 or below and when "simserial" is not
        // among the forbidden items; otherwise a SIM swap does not invalidate the cached access
        // code.
        if (SdkConfig.getPrivacyLevel() < 1 && !config.getForbiddenItems().contains("simserial")) {
            // On first use the serial is only recorded; a later mismatch with the value from
            // SimCardReader clears the cached access code so the next step has to prelogin again.
            if (TextUtils.isEmpty(SimCache.getSimSerial())) {
                SimCache.setSimSerial(SimCardReader.getSimSerialNumber());
            } else if (!TextUtils.isEmpty(SimCache.getSimSerial())
                    && !SimCache.getSimSerial().equals(SimCardReader.getSimSerialNumber())) {
                // SIM 卡已变更，清除缓存的 accessCode
                config.setAccessCode(null);
                SimCache.setSimSerial(SimCardReader.getSimSerialNumber());
            }
        }

        AccessCode prelogin = config.getAccessCode();
        // The cached code is reused only if at least 30 s of validity remain: with expireAt = now
        // + 20000 the check fails and a fresh prelogin is made.
        if (prelogin != null
                && prelogin.getExpireAt() - 30 * 1000 > System.currentTimeMillis()) {
            // 走preLogin缓存
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "getAccessToken", "Use cached access token.");
            requestToken(callback);
        } else { // 先请求preLogin
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "getAccessToken", "No cache, invoke preGetAccessToken firstly.");
            preGetAccessToken(new InternalCallback<AccessCode>() {
                @Override
                public void onSuccess(AccessCode data) {
                    // Caching the new code in CoreConfig lets later calls skip prelogin until it
                    // is within 30 s of expiring.
                    CoreConfig.getInstance().setAccessCode(data);
                    requestToken(callback);
                }

                @Override
                public void onFailure(VerifyException e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    @Override
    public void preGetAccessToken(InternalCallback<AccessCode> callback) {
        // The result is a JSON string in which resultCode "0" means success. resultData is itself
        // a JSON string that carries accessCode, expires and mobile. The timeout is the one
        // setTimeout stored, else 4000 ms.
        UniAccountHelper.getInstance().login(timeoutSeconds > 0 ? timeoutSeconds * 1000 : 4000, new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String resultCode = object.optString("resultCode");
                    String resultMsg = object.optString("resultMsg");
                    VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "WO login response", resultCode + ":" + resultMsg);
                    String resultData = object.optString("resultData");

                    // A missing resultCode reads as an empty string through optString, so it takes
                    // the error branch, where parsing it throws NumberFormatException and lands in
                    // the catch below.
                    if ("0".equals(resultCode)) {
                        // success
                        JSONObject objectResultData = new JSONObject(resultData);
                        String accessCode = objectResultData.optString("accessCode");
                        long expires = objectResultData.optLong("expires");
                        String mobile = objectResultData.optString("mobile");

                        // expires and mobile are passed on exactly as read; optLong and optString
                        // give 0 and an empty string when the keys are absent.
                        AccessCodeWO accessCodeWO = new AccessCodeWO(
                                accessCode,
                                expires,
                                mobile
                        );
                        callback.onSuccess(accessCodeWO);
                    } else {
                        //error
                        callback.onFailure(new VerifyException(Integer.parseInt(resultCode), resultMsg));
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Malformed JSON, including an unparsable resultData, and a non-numeric
                    // resultCode are reported to the callback instead of being thrown out of the
                    // listener.
                    callback.onFailure(new VerifyException(e));
                }
            }
        });
    }

    public WoOneKeyImpl initOperatorSDK(HashMap initParams) {
        // 日志中不输出 clientSecret
        HashMap<Object, Object> loggedParams = null;
        if (initParams != null) {
            // A copy is made so the secret can be removed for logging while initParams still
            // carries it to init below.
            loggedParams = new HashMap<Object, Object>(initParams);
            loggedParams.remove("clientSecret");
        }
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "WoOneKeyImpl", "initOperatorSDK", "Initialize operator sdk. params: " + (loggedParams == null ? null : JsonUtils.toJson(loggedParams)));

        final String appId = initParams == null ? null : (String) initParams.get("clientId");
        final String appKey = initParams == null ? null : (String) initParams.get("clientSecret");

        // A null initParams passes null for both appId and appKey.
        sdkInitialized = UniAccountHelper.getInstance().init(context, appId, appKey);

        return instance;
    }

    private void requestToken(final InternalCallback<VerifyResult> callback) {
        // 检查当前存在的会话
        AuthSession oldSession = SessionManager.getInstance().getCurrentSession();
        // Without a current session the login starts directly.
        if (oldSession != null) {
            // With a session whose callback is missing or canceled, or while the flow is
            // interrupted, no token is requested and callback gets a failure.
            if (oldSession.getCallback() == null || oldSession.getCallback().isCanceled()
                    || CoreConfig.getInstance().isInterrupted()) {
                callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR));
                return;
            }
            // A still-active previous session is canceled before the new login request is made.
            oldSession.cancel();
        }

        // Results are forwarded unchanged to the caller, with operatorAppId and operatorAppKey
        // taken from the base class.
        CuccOAuthManager.getInstance().login(context, 2, operatorAppId, operatorAppKey, new InternalCallback<VerifyResult>() {
            @Override
            public void onSuccess(final VerifyResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(final VerifyException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void finishLogin() {
        // Both finishLogin and clearCache delegate wholly to CuccOAuthManager.
        CuccOAuthManager.getInstance().finishLogin();
    }

    @Override
    public void clearCache() {
        CuccOAuthManager.getInstance().clearCache();
    }
}
