/*
 * Holds a status flag, exposed through isStatus, along with the digest, share code and link
 * strings.
 */
package com.iflytek.docs.business.collaboration.model;

/**
 * 分享链接信息
 */
public class ShareLinkInfo
{
    public boolean status;
    public String digest;
    public String shareCode;
    public String link;

    public boolean isStatus()
    {
        return status;
    }
}
