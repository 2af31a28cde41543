package com.belromex.base.net.util.encryption;

/**
 * The key pair the server handed out (code 400): publicKey is KeyBean.k, privateKey is
 * KeyBean.encrypt. Empty until a key is fetched, and after clear().
 */
public class RSAKey {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final RSAKey instance = new RSAKey();

    private String publicKey;
    private String privateKey;

    public static RSAKey getInstance() {
        return instance;
    }

    /**
     * Clearing one half is already enough: isEncryptEnabled needs both halves non-empty.
     */
    public synchronized void clear() {
        publicKey = null;
        privateKey = null;
    }

    public synchronized String getPublicKey() {
        return publicKey;
    }

    public synchronized void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public synchronized String getPrivateKey() {
        return privateKey;
    }

    public synchronized void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
