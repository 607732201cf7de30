/*
 * Implements ARouter's ISyringe for CollaborationActivity. When inject is called, it looks up the
 * SerializationService and copies the "fid" intent extra into the activity's fileId field.
 */
package com.iflytek.docs.business.collaboration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CollaborationActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollaborationActivity substitute = (CollaborationActivity)target;
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
  }
}
