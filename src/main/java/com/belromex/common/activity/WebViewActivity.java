/*
 * Shows web content chosen by pageType. It can be protocol HTML from the presenter, the given
 * webUrl, or a URL that the presenter resolves for the page type. Loading is started from
 * onRetryClick, while initOther only sets up the toolbar. The inner WebChromeClient drives the
 * progress bar and the toolbar title. initWebView applies JavaScript, storage, cache and zoom
 * settings and adds the appNative bridge before URLs load.
 */
package com.belromex.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belromex.base.base.BaseActivity;
import com.belromex.base.net.util.encryption.DeviceUuidFactory;
import com.belromex.base.net.util.encryption.SecurityUtil;
import com.belromex.common.R;
import com.belromex.common.bean.ProtocolBean;
import com.belromex.common.presenter.WebViewPresenter;
import com.belromex.common.presenter.contract.WebViewContract;
import com.belromex.common.util.web.JavaScriptInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

@Route(path = "/common/webView")
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.View {

    @Autowired(name = "pageType")
    public String pageType;
    @Autowired(name = "webUrl")
    public String webUrl;
    @Autowired(name = "requestBool")
    public boolean requestBool;

    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * A non-static inner class, so it can reach the activity's progress bar, toolbar and show/hide
     * helpers.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // progress is null once the view binding is unbound, so late callbacks stop here.
            if (progress == null)
                return;
            // At 100 the bar is hidden. Any lower value, such as 40, shows a gone bar again and
            // sets it to 40.
            if (newProgress == 100) {
                hideViews(progress);
            } else {
                if (progress.getVisibility() == View.GONE)
                    showViews(progress);
                progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title))
                toolbarUtil.setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // The "general" case does not call initWebView, so protocol HTML renders with default
        // WebView settings and without the appNative bridge.
        if (Objects.equals("general", pageType)) {
            presenter.loadProtocol(pageType);
        } else if (Objects.equals("url", pageType)) {
            initWebView();
            if (requestBool)
                webView.loadUrl(webUrl);
            else
                webView.loadUrl(webUrl + "&param=" + userDao.getUrlParam());
        } else {
            initWebView();
            // Any other pageType, including null, asks the presenter for a URL, which arrives
            // through showPageUrl.
            presenter.loadPageUrl(pageType);
        }
    }

    @Override
    public void initOther() {
        super.initOther();
        toolbarUtil.setupToolbar();
    }

    @Override
    public void showProtocol(ProtocolBean data) {
        toolbarUtil.setTitle(data.getCode_name());
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //处理乱码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Every load fetches from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this, webView), "appNative");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不加载页面
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    public void showPageUrl(@Nullable String url) {
        // A null or empty URL from the presenter leaves the current page as it is.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void loadUrlWithHeaders(Context ctx, String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("User-Agent", "android"
                + "_" + Build.MANUFACTURER + "-" + Build.MODEL + ";" + Build.VERSION.RELEASE
                + ";" + DeviceUuidFactory.getDeviceUuid()
                + ";" + SecurityUtil.sign(DeviceUuidFactory.getDeviceUuid().toString(), Build.VERSION.RELEASE, Build.DEVICE)
        );
        webView.loadUrl(
                SecurityUtil.signUrl(url, DeviceUuidFactory.getDeviceUuid().toString(), Build.VERSION.RELEASE,
                        "android" + "_" + Build.MANUFACTURER + "-" + Build.MODEL
                ), extraHeaders
        );
    }
}
