/*
 * Empty Serializable base type; subclasses inherit serializability without gaining any members.
 */
package com.iflytek.libcommon.http.data;

import java.io.Serializable;

public class BaseVo implements Serializable {
}
