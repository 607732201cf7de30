/*
 * Plain data object adding the string fields fid and objectId to BaseVo.
 */
package com.iflytek.docs.business.cssp.beans;

import com.iflytek.libcommon.http.data.BaseVo;

public class VoSafetyChain extends BaseVo {

	public String fid;
	public String objectId;
}
