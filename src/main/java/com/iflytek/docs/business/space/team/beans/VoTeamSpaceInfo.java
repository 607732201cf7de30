/*
 * Plain data holder for a team space's name, fid, description and picture.
 */
package com.iflytek.docs.business.space.team.beans;

import androidx.annotation.Keep;

@Keep
public class VoTeamSpaceInfo {

    public String name;
    public String fid;
    public String description;
    public String picture;

}
