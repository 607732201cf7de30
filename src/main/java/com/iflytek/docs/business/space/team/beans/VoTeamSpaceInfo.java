package com.iflytek.docs.business.space.team.beans;

import unnamed.KeepBean;

/**
 * Fields default to null until assigned.
 */
@KeepBean
public class VoTeamSpaceInfo {

    public String name;
    public String fid;
    public String description;
    public String picture;

}
