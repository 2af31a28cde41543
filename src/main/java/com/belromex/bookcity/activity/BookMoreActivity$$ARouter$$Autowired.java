/*
 * When ARouter injects a BookMoreActivity, copies the pageName, pageType and requestId extras from
 * its launching intent into the matching fields.
 */
package com.belromex.bookcity.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookMoreActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookMoreActivity substitute = (BookMoreActivity)target;
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
    substitute.pageType = substitute.getIntent().getStringExtra("pageType");
    // The field's own value is the default, so a missing requestId extra leaves it unchanged,
    // which is 0 unless it was set earlier.
    substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
  }
}
