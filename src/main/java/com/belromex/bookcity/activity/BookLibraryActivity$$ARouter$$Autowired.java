/*
 * Copies intent extras into BookLibraryActivity when inject is called. pageType becomes
 * finishedOnly and keeps the field's current value when the extra is absent. requestId becomes
 * categoryId and is null when absent.
 */
package com.belromex.bookcity.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookLibraryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookLibraryActivity substitute = (BookLibraryActivity)target;
    substitute.finishedOnly = substitute.getIntent().getBooleanExtra("pageType", substitute.finishedOnly);
    substitute.categoryId = substitute.getIntent().getStringExtra("requestId");
  }
}
