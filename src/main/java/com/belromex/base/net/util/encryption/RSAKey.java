package com.belromex.base.net.util.encryption;

/**
 * The key pair handed out by request 400 (KeyBean): the public key is its id (k), sent with each
 * encrypted request; the private key is its secret (encrypt), which signs and encrypts the
 * params and never leaves the device. Both are empty until a key is held and after clear().
 */
public class RSAKey {

    private static volatile RSAKey instance;

    private volatile String publicKey;
    private volatile String privateKey;

    public static RSAKey getInstance() {
        if (instance == null) {
            synchronized (RSAKey.class) {
                if (instance == null) {
                    instance = new RSAKey();
                }
            }
        }
        return instance;
    }

    public synchronized void clear() {
        publicKey = null;
        privateKey = null;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
