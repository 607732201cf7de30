/*
 * Injects routing arguments into FsMoveActivity. When ARouter.inject is called on the activity,
 * inject copies the "fid" string extra from its launching Intent into the fid field. It also
 * fetches the SerializationService through ARouter.
 */
package com.iflytek.docs.business.fs.move;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FsMoveActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an FsMoveActivity; any other object makes this cast throw.
    FsMoveActivity substitute = (FsMoveActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
