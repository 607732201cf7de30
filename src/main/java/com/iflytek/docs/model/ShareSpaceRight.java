/*
 * Holds a space's name, picture, account level and level name, plus its limits and usage: maximum
 * and used storage, maxColNumber and memberNumber.
 */
package com.iflytek.docs.model;

public class ShareSpaceRight {
    public String name;
    public String picture;
    public int accountLevel;
    public long maxStorageSize;
    public long usedStorageSize;
    public String accountLevelName;
    public int maxColNumber;
    public int memberNumber;


    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getAccountLevel() {
        return accountLevel;
    }

    public String getAccountLevelName() {
        return accountLevelName;
    }

}
