package com.mob.secverify.pure.session;

/**
 * Stand-in for SecVerify's record of MobTech's privacy-policy grant: 0 granted, 1 not. Nothing in
 * the app grants it, so it stays 1.
 */
public class PolicyInfo {

    public static int getPolicyState() {
        return 1;
    }
}
