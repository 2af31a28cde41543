/*
 * When ARouter injects a BookTagActivity, copies the pageName, requestId and pageType extras from
 * its launching intent. All three are read as strings, so each field becomes null when its extra
 * is absent.
 */
package com.belromex.bookcity.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookTagActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookTagActivity substitute = (BookTagActivity)target;
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
    substitute.requestId = substitute.getIntent().getStringExtra("requestId");
    substitute.pageType = substitute.getIntent().getStringExtra("pageType");
  }
}
