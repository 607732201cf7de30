/*
 * Fills the preview activity's fileId, fileName and objectId from the launching intent's extras
 * under the keys fid, name and objectId. A field keeps its current value when there are no extras
 * or its key is absent.
 */
package com.iflytek.docs.business.edit.note;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AttachmentPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AttachmentPreviewActivity substitute = (AttachmentPreviewActivity)target;
    // getExtras() is checked again for each field, and a null Bundle leaves that field unchanged
    // instead of overwriting it.
    substitute.fileId = substitute.getIntent().getExtras() == null ? substitute.fileId : substitute.getIntent().getExtras().getString("fid", substitute.fileId);
    substitute.fileName = substitute.getIntent().getExtras() == null ? substitute.fileName : substitute.getIntent().getExtras().getString("name", substitute.fileName);
    substitute.objectId = substitute.getIntent().getExtras() == null ? substitute.objectId : substitute.getIntent().getExtras().getString("objectId", substitute.objectId);
  }
}
