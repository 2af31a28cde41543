package com.belromex.stubserver;

/** A device, known by the uuid in its User-Agent; holds its key pair and who is logged in on it. */
public final class Device {
    public final String uuid;
    /** The key handed out by code 400 (KeyBean.k) and its secret (KeyBean.encrypt); null until then. */
    public String key;
    public String secret;
    public long keyIssuedAt;
    /** The id of the user logged in on this device, or null. */
    public String userId;
    /** Locked out: every request but the key and the captcha (400, 402, 403) gets code 11 until 403 unlocks it. */
    public boolean locked;
    /** The app's version code, from the User-Agent of the device's last request. */
    public int versionCode;

    public Device(String uuid) {
        this.uuid = uuid;
    }
}
