/*
 * Copies the pageName intent extra into AuthorBookActivity.pageName when inject is called. The
 * target must be an AuthorBookActivity, or the cast throws ClassCastException.
 */
package com.belromex.bookcity.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorBookActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorBookActivity substitute = (AuthorBookActivity)target;
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
  }
}
