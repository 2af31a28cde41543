package com.mob.commons;

/** Stand-in for MobTech's failure cause "this app is forbidden from the SDK". */
public class ForbThrowable extends Throwable {

    public ForbThrowable() {
        super("forbidden");
    }
}
