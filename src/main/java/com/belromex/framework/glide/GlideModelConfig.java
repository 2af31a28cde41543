/*
 * Configures how Glide loads images in this app and provides TLS helpers that defer to the
 * platform's own certificate and hostname checks. Glide discovers GlideModelConfig through its
 * annotations and calls applyOptions while it builds its singleton, then calls registerComponents
 * so that GlideUrl loads go through an OkHttp client. createSystemTrustSocketFactory builds its
 * SSLContext around a SystemTrustManager, which forwards every check to the first X509TrustManager
 * that the default TrustManagerFactory offers. SystemHostnameVerifier forwards in the same way to
 * the default HttpsURLConnection verifier. The helpers share no state with the Glide setup.
 */
package com.belromex.framework.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 该类继承AppGlideModule，启动扫描识别该注解方可自动加载到框架中
 */
@Excludes(OkHttpLibraryGlideModule.class)
@GlideModule
public class GlideModelConfig extends AppGlideModule {

    /**
     * Runs while Glide builds its instance, so these defaults apply to every request unless a
     * request overrides them.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps four bytes per pixel with alpha, so decodes favor quality over the
        // smaller RGB_565 format.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
        // 250 MB 磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(context.getCacheDir().getPath(), "ImageCache", 250*1024*1024));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 支持https 和 超时
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ProgressInterceptor())
                .build();
        // replace drops the GlideUrl-to-InputStream loaders already registered, so network image
        // loads use only this factory and the client above, with its 30 second connect timeout.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Returning false stops Glide from looking for modules declared in AndroidManifest, so only
     * annotated modules like this one take effect.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    //生成使用系统默认证书校验的socket工厂
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSystemTrustSocketFactory() {
        // Stays null when building the context throws, and callers then receive null rather than
        // an exception.
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null KeyManager array means the socket presents no client certificate; trust
            // decisions go to SystemTrustManager.
            sc.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        // Null when getInstance or init failed.
        return ssfFactory;
    }

    //实现X509TrustManager接口，交由系统默认的证书校验
    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Chosen once at construction and used for all three checks below.
         */
        private final X509TrustManager delegate;

        /**
         * Private, so only code inside GlideModelConfig can create one; construction fails at once
         * if no default X509 manager exists.
         */
        private SystemTrustManager() {
            this.delegate = defaultTrustManager();
        }

        /**
         * Throws IllegalStateException rather than returning null, so a SystemTrustManager always
         * holds a usable delegate.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                // Returns the first X509TrustManager found; factories may offer other kinds of
                // manager.
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Wraps checked algorithm and keystore errors so the constructor need not declare
                // them.
                throw new IllegalStateException(e);
            }
            // Reached only when the factory offers no X509TrustManager at all.
            throw new IllegalStateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            // The delegate throws CertificateException to reject a chain; that exception passes
            // through unchanged.
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            // Same delegation for server chains, which is the check that matters for outgoing TLS
            // connections.
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] issuers = delegate.getAcceptedIssuers();
            // Replaces a null from the delegate with an empty array, so callers can loop over the
            // result without a null check.
            return issuers != null ? issuers : new X509Certificate[0];
        }
    }

    //实现HostnameVerifier接口，交由系统默认的主机名校验
    public static class SystemHostnameVerifier implements HostnameVerifier {
        /**
         * Private, so instances can only be made from code inside GlideModelConfig.
         */
        private SystemHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is read on each call, so a change to HttpsURLConnection's
            // default takes effect here too.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

}
