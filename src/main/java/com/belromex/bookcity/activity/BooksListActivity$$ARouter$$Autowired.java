/*
 * When ARouter injects a BooksListActivity, sets its int requestId from the launching intent. If
 * the extra is missing, the field's current value is kept, which is 0 unless set earlier.
 */
package com.belromex.bookcity.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BooksListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BooksListActivity substitute = (BooksListActivity)target;
    substitute.requestId = substitute.getIntent().getIntExtra("requestId", substitute.requestId);
  }
}
