/*
 * Copies the "requestId" int extra of the launching intent into BookDetailActivity.requestId,
 * keeping the field's current value when the extra is absent; it also fetches ARouter's
 * SerializationService into a field.
 */
package com.belromex.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookDetailActivity substitute = (BookDetailActivity) target;
    substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
  }
}
