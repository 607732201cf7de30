/*
 * Injects TeamSpaceDetailActivity's fid from the launching intent's "fid" extra when
 * ARouter.inject is called on the activity.
 */
package com.iflytek.docs.business.space.team.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TeamSpaceDetailActivity$$ARouter$$Autowired implements ISyringe{
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamSpaceDetailActivity substitute = (TeamSpaceDetailActivity)target;
    // A missing extra leaves fid null.
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
