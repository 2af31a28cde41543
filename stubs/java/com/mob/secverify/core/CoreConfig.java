package com.mob.secverify.core;

import com.mob.secverify.datatype.AccessCode;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for SecVerify's shared settings and state: the timeouts, the chosen operator, the
 * cached access code, the forbidden state (0 = allowed), whether a verification is under way and
 * the items the SDK must not read. The SDK's files ask the last two under two names each
 * (isVerifying / isInterrupted, getExcludedInfo / getForbiddenItems); each pair gives one value.
 */
public class CoreConfig {
    private static CoreConfig instance;

    private String operator;
    private AccessCode accessCode;
    private boolean needRefresh;
    private boolean verifying;
    private final Set<String> forbiddenItems = new HashSet<>();

    public static synchronized CoreConfig getInstance() {
        if (instance == null) {
            instance = new CoreConfig();
        }
        return instance;
    }

    public int getVerifyTimeout() {
        return 10000;
    }

    public int getPreVerifyTimeout() {
        return 5000;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getForbState() {
        return 0;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public AccessCode getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(AccessCode accessCode) {
        this.accessCode = accessCode;
    }

    public boolean isVerifying() {
        return verifying;
    }

    public boolean isInterrupted() {
        return isVerifying();
    }

    public Set<String> getForbiddenItems() {
        return forbiddenItems;
    }

    public Set<String> getExcludedInfo() {
        return getForbiddenItems();
    }
}
