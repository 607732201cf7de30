/*
 * Fills a LoginActivity's routed fields from the intent that launched it when ARouter injection
 * runs, copying the "from" and "tel" string extras into fromSource and telephone.
 */
package com.iflytek.docs.business.user.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LoginActivity or the cast throws; an extra that is absent leaves its
    // field null.
    LoginActivity substitute = (LoginActivity)target;
    substitute.fromSource = substitute.getIntent().getStringExtra("from");
    substitute.telephone = substitute.getIntent().getStringExtra("tel");
  }
}
