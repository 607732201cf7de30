/*
 * Pairs a source objectId with a destination objectId for an attachment taken from the clipboard.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class ClipboardAttachment {
    public String srcObjectId;
    public String desObjectId;

    @NonNull
    @Override
    public String toString() {
        return "ClipboardAttachment[ srcObjectId: " + srcObjectId + ", desObjectId: " + desObjectId + " ]";
    }
}
