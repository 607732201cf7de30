/*
 * Describes one destination: its pageUrl, numeric id and className, plus the needLogin, asStarter
 * and isFragment flags. toString prints every field.
 */
package com.iflytek.docs.model;

public class Destination {
    public String pageUrl;
    public int id;
    public boolean needLogin;
    public boolean asStarter;
    public boolean isFragment;
    public String className;

    @Override
    public String toString() {
        return "Destination{" +
                "pageUrl='" + pageUrl + '\'' +
                ", id=" + id +
                ", needLogin=" + needLogin +
                ", asStarter=" + asStarter +
                ", isFragment=" + isFragment +
                ", className='" + className + '\'' +
                '}';
    }
}
