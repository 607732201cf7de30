/*
 * Describes one object copy as three ids, all set through the constructor: the copied objectId,
 * the newly generated one and the target document.
 */
package com.iflytek.docs.business.edit.beans;

import androidx.annotation.Keep;

@Keep
public class CopyObjectVm {
    public String sourceObjectId; //指复制对象的objectId
    public String desObjectId; //指本次生成的objectId
    public String desFid; //指待拷贝到的目标文档

    public CopyObjectVm(String sourceObjectId, String desObjectId, String desFid) {
        this.sourceObjectId = sourceObjectId;
        this.desObjectId = desObjectId;
        this.desFid = desFid;
    }
}
