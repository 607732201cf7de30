/*
 * Copies FolderTreeActivity2's "fid" string extra into fid (null when absent) and the
 * "key_select_folder_for" int extra into selectFolderFor, which keeps its current value when that
 * extra is absent; the router's SerializationService is also looked up.
 */
package com.iflytek.docs.business.fs.copy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FolderTreeActivity2$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FolderTreeActivity2 substitute = (FolderTreeActivity2)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
    substitute.selectFolderFor = substitute.getIntent().getIntExtra("key_select_folder_for", substitute.selectFolderFor);
  }
}
