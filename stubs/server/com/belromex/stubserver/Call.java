package com.belromex.stubserver;

import java.util.Map;

/** One verified request: its code, its plain form fields and the device that sent it. */
public final class Call {
    public final int code;
    public final Map<String, String> params;
    public final Device device;
    public final StubServer server;

    public Call(int code, Map<String, String> params, Device device, StubServer server) {
        this.code = code;
        this.params = params;
        this.device = device;
        this.server = server;
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int integer(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Like {@link #str} but a missing field refuses the request. */
    public String need(String name) throws Fail {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数 " + name);
        return v;
    }

    /** The user logged in on this device, or null. */
    public User user() {
        return device.userId == null ? null : server.store.users.get(device.userId);
    }

    /** The user logged in on this device; none refuses with code 3 (the app logs out). */
    public User requireUser() throws Fail {
        User u = user();
        if (u == null) throw new Fail(3, "请先登录");
        return u;
    }
}
