/*
 * Fills TeamSpaceSettingActivity.fid from the launching intent's "fid" string extra when ARouter's
 * inject is called on that activity.
 */
package com.iflytek.docs.business.space.team.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TeamSpaceSettingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamSpaceSettingActivity substitute = (TeamSpaceSettingActivity)target;
    // A missing extra leaves fid null.
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
