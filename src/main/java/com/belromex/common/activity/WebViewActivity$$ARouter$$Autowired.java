/*
 * Reads the pageType, webUrl and requestBool intent extras into WebViewActivity when ARouter
 * injects it. The two strings become null when their extras are absent. requestBool falls back to
 * its current value, which is false unless set earlier.
 */
package com.belromex.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewActivity substitute = (WebViewActivity) target;
        substitute.pageType = substitute.getIntent().getStringExtra("pageType");
        substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
        substitute.requestBool = substitute.getIntent().getBooleanExtra("requestBool", substitute.requestBool);
    }
}
