/*
 * Reads the launching intent of a ShorthandPlayActivity into its fields: the "fid" string extra
 * becomes fileId and the "create" boolean extra becomes createFlag. A SerializationService is also
 * fetched through ARouter first.
 */
package com.iflytek.docs.business.edit.shorthand;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShorthandPlayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShorthandPlayActivity substitute = (ShorthandPlayActivity)target;
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
    // The current field value is the default, so a missing "create" extra leaves createFlag
    // unchanged, false unless set earlier.
    substitute.createFlag = substitute.getIntent().getBooleanExtra("create", substitute.createFlag);
  }
}
