package com.belromex.common.util.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belromex.base.net.RetrofitManager;
import com.belromex.share.bean.WeChatBean;
import com.belromex.share.widget.pop.SharePop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

/**
 * Bridge called from page JavaScript. Each method re-checks the page's origin on the UI thread
 * before doing anything.
 */
public class JavaScriptInterface {
    public Context context;
    public WebView webView;

    public JavaScriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void openPageWithUri(String uri) {
        // Page calls arrive on another thread: the page is checked, and the route opened, on the
        // web view's own.
        webView.post(() -> {
            if (!isAppPage())
                return;
            Uri jumpUri = Uri.parse(uri);
            String path = jumpUri.getPath();
            if ("/common/webView".equals(path)) {
                String[] parts = uri.split("&");
                try {
                    // The nested "url" parameter may carry its own '&'-separated query parts; append them back
                    Uri tempUri = Uri.parse(uri.replace("#", URLEncoder.encode("#", "UTF-8")));
                    // '#' is encoded first so it stays inside the url parameter instead of
                    // starting a fragment. A missing url parameter throws here.
                    StringBuilder url = new StringBuilder(Objects.requireNonNull(tempUri.getQueryParameter("url")));
                    for (String item : parts) {
                        // Skips the part that holds the route and its url= prefix.
                        if (!item.contains("/common/webView")) {
                            url.append("&").append(item);
                        }
                    }
                    ARouter.getInstance().build(path).withString("pageType", "url").withString("webUrl", url.toString()).navigation();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Any other route is opened with the whole URI, so its query reaches the target page.
            ARouter.getInstance().build(jumpUri).navigation();
        });
    }

    @JavascriptInterface
    public void shareWithTitle(String title, String content, String icon, String targetUrl) {
        // Page calls arrive on another thread: the share panel opens on the web screen's own.
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            if (!isAppPage())
                return;
            SharePop sharePop = new SharePop(activity);
            sharePop.setShareBean(new WeChatBean(title, content, icon, targetUrl));
            sharePop.show(activity.getWindow().getDecorView());
        });
    }

    /**
     * Only the app's own pages may call the bridge: those served from the origin (scheme, host and
     * port) of the app's base URL, the one its requests go to. Asked on the web view's thread.
     */
    private boolean isAppPage() {
        // A null page URL becomes "null", which has no scheme or host and so never matches.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        Uri app = Uri.parse(RetrofitManager.getInstance().getRetrofit().baseUrl().toString());
        return Objects.equals(page.getScheme(), app.getScheme()) && Objects.equals(page.getHost(), app.getHost())
                && page.getPort() == app.getPort();
    }
}
