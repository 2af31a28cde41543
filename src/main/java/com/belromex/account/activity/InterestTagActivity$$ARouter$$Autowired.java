/*
 * Fills InterestTagActivity's pageType from the launching intent's "pageType" string extra when
 * inject gets that activity as its target, after first fetching the router's SerializationService;
 * a missing extra leaves pageType null.
 */
package com.belromex.account.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterestTagActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InterestTagActivity substitute = (InterestTagActivity)target;
    substitute.pageType = substitute.getIntent().getStringExtra("pageType");
  }
}
