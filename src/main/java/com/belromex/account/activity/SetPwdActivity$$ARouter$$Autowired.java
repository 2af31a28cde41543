/*
 * Fills SetPwdActivity's mobile and verifySms fields from same-named string extras of its
 * launching intent, and looks up ARouter's SerializationService. An absent extra leaves its field
 * null, and a target of another type makes the cast throw ClassCastException.
 */
package com.belromex.account.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetPwdActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.belromex.account.activity.SetPwdActivity substitute = (com.belromex.account.activity.SetPwdActivity)target;
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.verifySms = substitute.getIntent().getStringExtra("verifySms");
  }
}
