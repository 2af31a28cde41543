package com.mob.commons.dialog;

/** Stand-in for MobTech's failure cause "the user has not granted the privacy policy". */
public class PolicyThrowable extends Throwable {

    public PolicyThrowable() {
        super("privacy policy not granted");
    }
}
