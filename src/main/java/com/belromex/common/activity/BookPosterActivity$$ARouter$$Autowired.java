/*
 * Copies the int extra "requestId" from the launching intent into BookPosterActivity.requestId;
 * when the extra is absent, the field keeps its current value, 0 unless set earlier.
 */
package com.belromex.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookPosterActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookPosterActivity substitute = (BookPosterActivity) target;
    substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
  }
}
