/*
 * Runs the two public phone-number flows, preVerify and verify, by picking an operator-specific
 * OperatorImpl and, depending on CacheOAuthManager's cache state, taking either the operator's own
 * path or a path built on a cached AccessCode. Each entry point checks the forbid and policy state
 * and the UI switch, then schedules a TimeoutTask, then calls initOperatorImpl, which blocks the
 * calling thread until a loader thread yields an operator instance or an error. SessionState holds
 * the pre-verify result and access code shared between calls; verify reuses them when they are not
 * close to expiry and otherwise runs preVerify itself first. Every outcome goes through
 * completeOnUiThread or completeWithError, which release the NetworkSwitcher, cancel both timeout
 * tasks and post the callback on the UI handler.
 */
package com.mob.secverify.pure.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.commons.ForbThrowable;
import com.mob.commons.dialog.PolicyThrowable;
import com.mob.secverify.util.AccessCodeChecker;
import com.mob.secverify.util.JsonUtils;
import com.mob.secverify.util.SimCache;
import com.mob.secverify.util.VerifyTrace;
import com.mob.secverify.core.CoreConfig;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.OperatorConfigLoader;
import com.mob.secverify.core.VerifyHelper;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.impl.cache.CacheOAuthManager;
import com.mob.secverify.pure.OperationCallback;
import com.mob.secverify.pure.core.ope.OperatorImpl;
import com.mob.secverify.pure.core.ope.ct.CtccImpl;
import com.mob.secverify.pure.core.ope.cu.CuccImpl;
import com.mob.secverify.pure.core.ope.cu.network.NetworkSwitcher;
import com.mob.secverify.pure.core.ope.cm.CmccImpl;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;
import com.mob.secverify.pure.exception.VerifyErr;
import com.mob.secverify.pure.exception.VerifyException;
import com.mob.secverify.pure.session.PolicyInfo;
import com.mob.secverify.pure.session.SessionState;
import com.mob.secverify.pure.session.SimInfo;
import com.mob.secverify.pure.session.TimeoutTask;
import com.mob.secverify.pure.session.VerifyFailures;
import com.mob.secverify.pure.session.VerifyStage;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Each call overwrites operatorImpl and the matching timeout task, so overlapping calls on one
 * instance share these fields and the latest call's values win.
 */
public class PureImpl {

    /**
     * Starts true and is overwritten later by the constructor's background thread, so code reading
     * it before that thread finishes, or after MobSDK.isMob throws, sees true.
     */
    public static boolean mobFlag = true;
    public VerifyHelper verifyHelper;
    public OperatorImpl operatorImpl;

    /**
     * Timeout for the PRELOGIN stage; any result or error delivered through completeOnUiThread or
     * completeWithError cancels it.
     */
    public TimeoutTask preVerifyTask;
    /**
     * Timeout scheduled by verify with VerifyStage.LOGIN; like preVerifyTask, it is cancelled by
     * either completion helper.
     */
    public TimeoutTask preLoginTask;

    /**
     * Besides setting up logging and the VerifyHelper used by fetchToken, it may switch the
     * network early so that a later operator request can use it.
     */
    public PureImpl() {
        VerifyLog.prepare();

        verifyHelper = new VerifyHelper();
        // 是否属于 mob 资源
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mobFlag = MobSDK.isMob();
                } catch (Throwable t) {
                    VerifyLog.getInstance().w(t, "[SecVerify][%s][%s] ==>%s", "PureImpl", "isMob", "isMob exception" + t.getMessage());
                }
            }
        }).start();

        // Uses the same test as checkUiSwitch, and only operator type 1 triggers the switch; the
        // switch is released by whichever completion helper runs first.
        if ((SessionState.getInstance().isPreVerified() || SimCache.isUiSwitchOn())
                && SimInfo.getOperatorType() == 1) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "switchNetwork");
            NetworkSwitcher.getInstance(MobSDK.getContext()).switchNetwork();
        }
    }

    /**
     * 一键登录
     */
    public void verify(OperationCallback<VerifyResult> callback) {
        // With no callback there is nowhere to report anything, so the call does nothing at all.
        if (callback == null) {
            return;
        }

        if (!checkPolicyAllowed(callback)) {
            return;
        }

        if (!checkUiSwitch(callback)) {
            return;
        }

        VerifyTrace trace = new VerifyTrace();
        // The trace is created before operator selection so that initOperatorImpl can commit its
        // operator step or record a selection error on it.
        trace.checkStep().operatorStep();

        if (!initOperatorImpl(trace, callback)) {
            return;
        }

        // Cancels any LOGIN timeout from an earlier verify so that only the newest call's timeout
        // can fire.
        if (preLoginTask != null) {
            preLoginTask.cancel();
        }
        preLoginTask = new TimeoutTask(VerifyStage.LOGIN, callback);
        preLoginTask.schedule();

        // A cache state of -1 or 0 skips the cached access code entirely and goes to the
        // operator's own verify; every other state tries the cached path below.
        int cacheState = CacheOAuthManager.getInstance().getCacheState();
        if (cacheState == -1 || cacheState == 0) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "====> op verify");
            PreVerifyResult result = SessionState.getInstance().getPreVerifyResult();
            // The 30000 ms margin treats data as already expired once less than 30 seconds remain;
            // a result expiring at now plus 20000 ms counts as stale. Here that only tags the
            // trace, and operatorVerify runs either way.
            if (result == null || result.getExpireAt() - 30000L <= System.currentTimeMillis()) {
                trace.setTag("preVerify");
            }

            operatorVerify(trace, callback);
            return;
        }

        VerifyLog.getInstance().d("[SecVerify] ==>%s", "====> fk verify");

        PreVerifyResult preVerifyResult = SessionState.getInstance().getPreVerifyResult();
        AccessCode accessCode = SessionState.getInstance().getAccessCode();
        // Any missing or near-expiry piece sends the call through verifyAfterPreVerify, which runs
        // preVerify again and then decides between the cached and operator paths.
        if (accessCode == null
                || accessCode.getExpireAt() - 30000L <= System.currentTimeMillis()
                || preVerifyResult == null
                || preVerifyResult.getExpireAt() - 30000L <= System.currentTimeMillis()) {
            // 不存在缓存或已过期，重新预取号
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "No cached access code, do pre verify");
            verifyAfterPreVerify(operatorImpl, trace, callback);
            return;
        }

        boolean check = accessCode.isCh();
        boolean changed = AccessCodeChecker.isCodeChanged(accessCode);
        VerifyLog.getInstance().d("[SecVerify] ==>%s", "Has cached access code. che: " + check + ", chg: " + changed);
        // Three outcomes: isCh true and the code unchanged takes the cached phone straight to
        // fetchToken; isCh true but changed runs pre-verify again; isCh false falls back to the
        // operator's verify.
        if (check && !changed) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "to fk page");
            trace.pageStep().commit();

            String token = CacheOAuthManager.getInstance().getToken();
            VerifyResult result = new VerifyResult(accessCode.getSecurityPhone(), token, SessionState.getInstance().getOperator());
            // The result starts with the cached phone, the CacheOAuthManager token and the session
            // operator; fetchToken then requests a token and delivers the result.
            fetchToken(result, callback);
        } else if (check) {
            trace.pageStep();

            verifyAfterPreVerify(operatorImpl, trace, callback);
        } else {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "to op page");
            operatorVerify(trace, callback);
        }
    }

    /**
     * 预取号
     */
    public void preVerify(final OperationCallback<PreVerifyResult> callback) {
        if (callback == null) {
            return;
        }

        if (!checkPolicyAllowed(callback)) {
            return;
        }

        if (!checkUiSwitch(callback)) {
            return;
        }

        if (preVerifyTask != null) {
            preVerifyTask.cancel();
        }

        // The timeout is scheduled before operator selection, so if selection fails,
        // completeWithError cancels it again.
        preVerifyTask = new TimeoutTask(VerifyStage.PRELOGIN, callback);
        preVerifyTask.schedule();

        final VerifyTrace trace = new VerifyTrace();
        trace.preStep().operatorStep();

        if (!initOperatorImpl(trace, callback)) {
            return;
        }

        final PreVerifyResult preVerifyResult = SessionState.getInstance().getPreVerifyResult();
        // A cached result with more than 30 seconds left is returned at once on the caller's
        // thread, not posted to the UI handler, which is why this branch cancels the timeout and
        // releases the switcher itself.
        if (preVerifyResult != null && preVerifyResult.getExpireAt() - 30000L > System.currentTimeMillis()) {
            if (preVerifyTask != null) {
                preVerifyTask.cancel();
            }
            NetworkSwitcher.getInstance(MobSDK.getContext()).release();
            callback.onComplete(preVerifyResult);
        } else if (CacheOAuthManager.getInstance().getCacheState() == 1) {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "=====> fk preVerify: before pre");

            CacheOAuthManager.getInstance().fetchAccessCode(null, new InternalCallback<AccessCode>() {
                @Override
                public void onSuccess(AccessCode code) {
                    PreVerifyResult result = new PreVerifyResult(code.getSecurityPhone(), SessionState.getInstance().getOperator());
                    // Storing both the result and the code lets a later verify take its cached
                    // path without another pre-verify.
                    SessionState.getInstance().setPreVerifyResult(result);
                    SessionState.getInstance().setAccessCode(code);
                    completeOnUiThread(callback, result);
                    trace.pageStep().commit();
                }

                @Override
                public void onFailure(com.mob.secverify.exception.VerifyException t) {
                    VerifyLog.getInstance().d("[SecVerify] ==>%s", "to op pre script. msg: " + t.getMessage());
                    operatorPreVerify(trace, callback);
                }
            });
        } else {
            VerifyLog.getInstance().d("[SecVerify] ==>%s", "=====> op preVerify");
            operatorPreVerify(trace, callback);
        }
    }

    /**
     * Cache states -1, 0, 1 and 3 store and return the operator's result unchanged. States 2 and 4
     * also try to fetch an access code, which, when it arrives, replaces the operator's result
     * with one built from the code's phone.
     */
    private void operatorPreVerify(final VerifyTrace trace, final OperationCallback<PreVerifyResult> callback) {
        operatorImpl.preVerify(new com.mob.secverify.pure.core.ope.InternalCallback<PreVerifyResult>() {
            @Override
            public void onSuccess(final PreVerifyResult result) {
                final int cacheState = CacheOAuthManager.getInstance().getCacheState();
                if (cacheState == -1 || cacheState == 0) {
                    SessionState.getInstance().setPreVerifyResult(result);
                    completeOnUiThread(callback, result);
                    if (trace != null) {
                        trace.commit();
                    }
                } else if (cacheState == 1) {
                    SessionState.getInstance().setPreVerifyResult(result);
                    completeOnUiThread(callback, result);
                    if (trace != null) {
                        trace.commit();
                    }
                } else if (cacheState == 3) {
                    SessionState.getInstance().setPreVerifyResult(result);
                    completeOnUiThread(callback, result);
                    if (trace != null) {
                        trace.commit();
                    }
                } else if (cacheState == 2 || cacheState == 4) {
                    String phone = null;
                    if (result != null) {
                        phone = result.getSecurityPhone();
                    }

                    // The phone is empty when the operator returned no result or no phone, and
                    // then the phone cached by CacheOAuthManager is used for the access-code
                    // request.
                    if (TextUtils.isEmpty(phone)) {
                        phone = CacheOAuthManager.getInstance().getCachedPhone();
                    }

                    CacheOAuthManager.getInstance().fetchAccessCode(phone, new InternalCallback<AccessCode>() {

                        @Override
                        public void onSuccess(AccessCode accessCode) {
                            PreVerifyResult newResult = new PreVerifyResult(accessCode.getSecurityPhone(), SessionState.getInstance().getOperator());
                            SessionState.getInstance().setPreVerifyResult(newResult);
                            SessionState.getInstance().setAccessCode(accessCode);
                            completeOnUiThread(callback, newResult);
                            if (trace != null) {
                                trace.pageStep().commit();
                            }
                        }

                        @Override
                        public void onFailure(com.mob.secverify.exception.VerifyException t) {
                            // If the access-code request fails, the operator's own result is still
                            // a valid outcome and is delivered.
                            VerifyLog.getInstance().d("[SecVerify] ==>%s", "use op code. msg: " + t.getMessage());
                            SessionState.getInstance().setPreVerifyResult(result);
                            completeOnUiThread(callback, result);
                            if (trace != null) {
                                trace.commit();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(VerifyException t) {
                NetworkSwitcher.getInstance(MobSDK.getContext()).release();
                // The error is wrapped as a pre-verify failure before delivery; completeWithError
                // also clears the session's code and result.
                completeWithError(callback, VerifyFailures.asPreVerifyFailure(t));
                if (trace != null) {
                    trace.setError(t).commit();
                }
            }
        });
    }

    /**
     * Calls the public preVerify, which repeats the policy, UI switch and operator selection
     * checks and schedules a fresh PRELOGIN timeout. Its result arrives through
     * completeOnUiThread, which cancels both timeout tasks, or directly on the caller's thread
     * when a cached result is reused.
     */
    private void verifyAfterPreVerify(final OperatorImpl operatorImpl, final VerifyTrace trace, final OperationCallback<VerifyResult> callback) {
        if (trace != null) {
            trace.setTag("preVerify");
        }

        preVerify(new OperationCallback<PreVerifyResult>() {
            @Override
            public void onComplete(PreVerifyResult data) {
                boolean canFetchCode = false;
                AccessCode code = SessionState.getInstance().getAccessCode();
                // The code is read again from SessionState, since preVerify may have stored a new
                // one; only a code more than 30 seconds from expiry with isCh true allows the
                // cached path.
                if (code != null && code.getExpireAt() - 30000L > System.currentTimeMillis()) {
                    canFetchCode = code.isCh();
                }

                if (canFetchCode) {
                    VerifyLog.getInstance().d("[SecVerify] ==>%s", "to fk page");
                    if (trace != null) {
                        trace.pageStep().commit();
                    }

                    String token = CacheOAuthManager.getInstance().getToken();
                    VerifyResult result = new VerifyResult(code.getSecurityPhone(), token, SessionState.getInstance().getOperator());
                    fetchToken(result, callback);
                } else {
                    VerifyLog.getInstance().d("[SecVerify] ==>%s", "to op page");
                    operatorVerify(trace, callback);
                }
            }

            @Override
            public void onFailure(VerifyException t) {
                VerifyLog.getInstance().d("[SecVerify] ==>%s", "pre fail, end!");
                // The error is passed on unwrapped because preVerify already wrapped it as a
                // pre-verify failure.
                completeWithError(callback, t);
                if (trace != null) {
                    trace.setError(t).commit();
                }
            }
        });
    }

    private void operatorVerify(final VerifyTrace trace, final OperationCallback<VerifyResult> callback) {
        // A successful operator result still needs a token from fetchToken before the caller sees
        // it; a null result becomes an access-token error.
        operatorImpl.verify(new com.mob.secverify.pure.core.ope.InternalCallback<VerifyResult>() {
            @Override
            public void onSuccess(VerifyResult data) {
                if (data != null) {
                    fetchToken(data, callback);
                    // The trace step is committed right after the token request starts, not after
                    // it finishes.
                    trace.operatorStep().commit();
                } else {
                    VerifyException exception = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR);
                    completeWithError(callback, VerifyFailures.asVerifyFailure(exception));
                    trace.operatorStep().setError(exception).commit();
                }
            }

            @Override
            public void onFailure(VerifyException t) {
                completeWithError(callback, VerifyFailures.asVerifyFailure(t));
                trace.operatorStep().setError(t).commit();
            }
        });
    }

    private void fetchToken(final VerifyResult stageResult, final OperationCallback callback) {
        // The refresh flag is cleared before the token request is made with its first argument set
        // to true.
        CoreConfig.getInstance().setNeedRefresh(false);
        verifyHelper.requestToken(true, new InternalCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The requested token is set on the stage result just before it is delivered on
                // the UI thread.
                stageResult.setToken(data);
                completeOnUiThread(callback, stageResult);
            }

            @Override
            public void onFailure(com.mob.secverify.exception.VerifyException t) {
                // The helper's exception type is wrapped into this package's VerifyException
                // before it reaches the caller.
                completeWithError(callback, new VerifyException(t));
            }
        });
    }

    /**
     * The forbid check comes first, then the policy state, which must be exactly 0. Each failure
     * is reported through completeWithError before returning false, so callers only need to stop.
     */
    private boolean checkPolicyAllowed(OperationCallback callback) {
        if (MobSDK.isForb()) {
            completeWithError(callback, new VerifyException(new ForbThrowable()));
            return false;
        }

        if (PolicyInfo.getPolicyState() != 0) {
            completeWithError(callback, new VerifyException(new PolicyThrowable()));
            return false;
        }

        return true;
    }

    private boolean checkUiSwitch(OperationCallback callback) {
        // Either will do, as in the constructor: a prior successful pre-verify or the UI switch
        // being on. Otherwise the call fails with the switch-off error.
        if (SessionState.getInstance().isPreVerified() || SimCache.isUiSwitchOn()) {
            return true;
        }

        completeWithError(callback, new VerifyException(VerifyErr.C_NOUI_SWITCH_OFF));
        return false;
    }

    /**
     * The class-level lock serializes operator selection across all instances, so concurrent calls
     * wait for each other while the operator config loads.
     */
    private boolean initOperatorImpl(VerifyTrace trace, OperationCallback callback) {
        synchronized (PureImpl.class) {
            OperatorImpl[] impls = selectOperatorImpl(trace, callback);
            if (impls == null) {
                return false;
            }

            // Slot 0 is null when selection produced an error; that error has already been
            // reported to the callback, so the method returns false.
            this.operatorImpl = impls[0];

            if (trace != null) {
                trace.operatorStep().commit();
            }
        }

        return operatorImpl != null;
    }

    /**
     * Maps SIM operator type 1, 2 or 3 to an operator name, reports no SIM for -1, and treats any
     * other value as type 1. It then blocks until a background config load produces an operator
     * instance or an error.
     */
    private OperatorImpl[] selectOperatorImpl(final VerifyTrace trace, final OperationCallback callback) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "PureImpl", "getOpeImpl", "Start check sim");
        int operatorType = SimInfo.getOperatorType();
        final String name;
        switch (operatorType) {
            case 1:
                name = "CMCC";
                break;
            case 2:
                name = "CUCC";
                break;
            case 3:
                name = "CTCC";
                break;
            case -1:
                VerifyException e = new VerifyException(VerifyErr.C_NO_SIM);
                completeWithError(callback, e);
                if (trace != null) {
                    trace.setError(6119122, new VerifyException(VerifyErr.C_NO_SIM));
                }

                return null;
            // For example, a type of 0 or 4 gets the type 1 name and, further down, the type 1
            // config and implementation.
            default:
                name = "CMCC";
                operatorType = 1;
                break;
        }

        VerifyLog.getInstance().i("[SecVerify][%s][%s] ==>%s", "PureImpl", "getOpeImpl", ">>> Operator: " + operatorType + " " + name);
        CoreConfig.getInstance().setOperator(name);
        SessionState.getInstance().setOperator(name);
        if ("UNKNOWN".equals(name)) {
            VerifyException e = new VerifyException(VerifyErr.C_UNSUPPORTED_OPERATOR);
            completeWithError(callback, e);
            return null;
        }

        // One-element arrays let the anonymous loader callback hand back its results; the
        // operators array also serves as the monitor for the wait below.
        final OperatorImpl[] operators = new OperatorImpl[1];
        final VerifyException[] errors = new VerifyException[1];
        final int operatorCode = operatorType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OperatorConfigLoader.getInstance().load(null, new InternalCallback<HashMap<String, HashMap<String, Object>>>() {
                    @Override
                    public void onSuccess(HashMap<String, HashMap<String, Object>> data) {
                        synchronized (operators) {
                            // A non-zero forbid state wins over any loaded data and ends selection
                            // with a forbid error.
                            if (CoreConfig.getInstance().getForbState() != 0) {
                                errors[0] = new VerifyException(new ForbThrowable());
                            } else if (data != null) {
                                // Type 1 checks flag index 2, type 2 index 1 and type 3 index 0; a
                                // value of 1 disables that operator. With flags {0, 0, 1} and type
                                // 1, the operator is unsupported.
                                int[] switchFlags = JsonUtils.getSwitchFlags();

                                boolean supported;
                                switch (operatorCode) {
                                    case 1:
                                        supported = switchFlags[2] != 1;
                                        break;
                                    case 2:
                                        supported = switchFlags[1] != 1;
                                        break;
                                    case 3:
                                        supported = switchFlags[0] != 1;
                                        break;
                                    default:
                                        supported = false;
                                        break;
                                }

                                if (supported) {
                                    try {
                                        switch (operatorCode) {
                                            case 1:
                                                // A missing config entry for the operator becomes a
                                                // config error carrying a descriptive Throwable
                                                // instead of an operator instance.
                                                HashMap<String, Object> cmccConfig = data.get("cmccLogin");
                                                if (cmccConfig != null) {
                                                    operators[0] = new CmccImpl(cmccConfig);
                                                } else {
                                                    Throwable tr = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                                                    errors[0] = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, tr);
                                                }
                                                break;
                                            case 2:
                                                HashMap<String, Object> cuccConfig = data.get("cuccLogin");
                                                if (cuccConfig != null) {
                                                    operators[0] = new CuccImpl(cuccConfig);
                                                } else {
                                                    Throwable tr = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                                                    errors[0] = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, tr);
                                                }
                                                break;
                                            case 3:
                                                HashMap<String, Object> ctccConfig = data.get("ctccLogin");
                                                if (ctccConfig != null) {
                                                    operators[0] = new CtccImpl(ctccConfig);
                                                } else {
                                                    Throwable tr = new Throwable("Can not get operator config, problem encountered during sdk initializing");
                                                    errors[0] = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, tr);
                                                }
                                                break;
                                        }
                                    } catch (Throwable t) {
                                        // A constructor that throws is reported as a config error
                                        // with the thrown value as cause.
                                        errors[0] = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, t);
                                    }
                                } else {
                                    errors[0] = new VerifyException(VerifyErr.C_UNSUPPORTED_OPERATOR);
                                }
                            } else {
                                errors[0] = new VerifyException(VerifyErr.C_RESPONSE_DATA_ABNORMAL);
                            }

                            // Every branch above fills exactly one slot before this notify, so the
                            // waiting loop always finds a reason to stop.
                            operators.notifyAll();
                        }
                    }

                    @Override
                    public void onFailure(com.mob.secverify.exception.VerifyException e) {
                        synchronized (operators) {
                            // Only the cause of the loader's exception is kept in the new config
                            // error.
                            errors[0] = new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR, e.getCause());
                            operators.notifyAll();
                        }
                    }
                });
            }
        }).start();

        synchronized (operators) {
            try {
                // 回调可能早于等待执行，需以结果判断是否继续等待
                while (operators[0] == null && errors[0] == null) {
                    operators.wait();
                }
            } catch (Throwable t) {
                VerifyLog.getInstance().d(t, "[SecVerify][%s][%s] ==>%s", "PureImpl", "Lock error");
            }
        }

        // The error goes to the callback, and the trace records code 6119121 unless the error code
        // is 6119000 or the cause is a ForbThrowable.
        if (errors[0] != null) {
            completeWithError(callback, errors[0]);
            if (trace != null && errors[0].getCode() != 6119000 && !(errors[0].getCause() instanceof ForbThrowable)) {
                trace.setError(6119121, errors[0]);
            }
        }

        // The array is returned even after an error; callers read slot 0 and find it null.
        return operators;
    }

    /**
     * The switcher is released before the callback check, so a missing or canceled callback still
     * frees the network.
     */
    private <T> void completeOnUiThread(final OperationCallback<T> callback, Object data) {
        NetworkSwitcher.getInstance(MobSDK.getContext()).release();

        if (callback == null || callback.isCanceled()) {
            return;
        }

        try {
            if (preVerifyTask != null) {
                // Cancelling both tasks means a pre-verify that finishes inside a verify also
                // stops the LOGIN timeout.
                preVerifyTask.cancel();
            }

            if (preLoginTask != null) {
                preLoginTask.cancel();
            }

            final T result = (T) data;
            // The callback runs later on the UI handler, not on the thread that completed the
            // operation.
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Marking the UI switch on makes later calls pass checkUiSwitch and lets the
                    // constructor switch the network.
                    SimCache.setUiSwitchOn(true);
                    callback.onComplete(result);
                    // 取号完成后清除缓存
                    if (data instanceof VerifyResult) {
                        SessionState.getInstance().setAccessCode(null);
                        SessionState.getInstance().setPreVerifyResult(null);
                    }

                    return false;
                }
            });
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t, "[SecVerify][%s][%s] ==>%s", "PureImpl", "doCompleteOnUiThread", "Callback on UI thread error.");
        }
    }

    /**
     * Mirrors completeOnUiThread, except that the UI switch is left unchanged and the session's
     * code and result are always cleared, so the next call has to pre-verify again.
     */
    private void completeWithError(final OperationCallback callback, final VerifyException e) {
        NetworkSwitcher.getInstance(MobSDK.getContext()).release();

        if (callback == null || callback.isCanceled()) {
            return;
        }

        try {
            if (preVerifyTask != null) {
                preVerifyTask.cancel();
            }

            if (preLoginTask != null) {
                preLoginTask.cancel();
            }

            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The failure is delivered before the session is cleared, so a callback that
                    // reads SessionState still sees the old values.
                    callback.onFailure(e);
                    SessionState.getInstance().setAccessCode(null);
                    SessionState.getInstance().setPreVerifyResult(null);
                    return false;
                }
            });
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t, "[SecVerify][%s][%s] ==>%s", "PureImpl", "doCompleteOnUiThread", "Callback on UI thread error.");
        }
    }
}
