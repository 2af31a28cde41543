package com.mob.secverify.core;

/** Stand-in for SecVerify's holder of the open login session; none is open here. */
public class SessionManager {
    private static SessionManager instance;
    private AuthSession currentSession;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public AuthSession getCurrentSession() {
        return currentSession;
    }
}
