/*
 * ARouter.inject runs this on TeamSpaceInfoActivity. It copies the fid string extra from the
 * launching intent into the activity's fid field. A missing extra leaves fid null, which the
 * activity treats as create mode.
 */
package com.iflytek.docs.business.space.team;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TeamSpaceInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamSpaceInfoActivity substitute = (TeamSpaceInfoActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
