/*
 * Copies launch extras into a ReadActivity's public fields when ARouter injection runs: requestId,
 * bookId and pagePercentage as ints, pageType as a boolean. Each field's current value is the
 * default, so a missing extra leaves it unchanged.
 */
package com.belromex.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReadActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a ReadActivity; any other object throws ClassCastException.
    ReadActivity substitute = (ReadActivity)target;
    substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
    substitute.bookId = substitute.getIntent().getIntExtra("bookId", substitute.bookId);
    substitute.pagePercentage = substitute.getIntent().getIntExtra("pagePercentage", substitute.pagePercentage);
    substitute.pageType = substitute.getIntent().getBooleanExtra("pageType", substitute.pageType);
  }
}
