/*
 * Copies the "fs_params" serializable extra of the launching intent into SpaceActivity.params when
 * ARouter injects the activity, after looking up the SerializationService.
 */
package com.iflytek.docs.business.space;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SpaceActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpaceActivity substitute = (SpaceActivity) target;
    // A missing extra leaves params null.
    substitute.params = (com.iflytek.docs.business.space.beans.FsPostData)substitute.getIntent().getSerializableExtra("fs_params");
  }
}
