/*
 * Holds a mention lookup result split into matching users and matching files. Both lists start
 * empty, so the getters of a newly built instance return an empty list rather than null.
 */
package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

import java.util.ArrayList;
import java.util.List;

public class DtoMentionResult {
    public List<MentionUserInfo> userInfoDTOList = new ArrayList<>();
    public List<FsItem> fileInfoDTOList = new ArrayList<>();

    public List<FsItem> getFileInfoDTOList() {
        return fileInfoDTOList;
    }

    public List<MentionUserInfo> getUserInfoDTOList() {
        return userInfoDTOList;
    }
}
