/*
 * Defines a Realm-stored record holding an id, an int version and four text fields (ops, content,
 * inflightOp, pendingOps). Every public getter and setter goes through the matching
 * realmGet$/realmSet$ method rather than the field, so a subclass that overrides those accessors,
 * as a Realm proxy does, controls where values are read and written. The two bornOpsInfo methods
 * build a new, separate OpsInfo and leave every field they do not set at its Java default.
 */
package com.iflytek.docs.common.db.tables;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import unnamed.RealmOpsInfoInterface;

public class OpsInfo extends RealmObject implements RealmOpsInfoInterface {

    public String id;
    public String ops;
    public String content;
    public String inflightOp;
    public int version;
    public String pendingOps;

    public OpsInfo() {
        // Only a proxy instance gets its object context injected; a plain instance created with
        // new skips this and just holds values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // 以当前内容生成一条操作记录
    public OpsInfo bornOpsInfo(String name){
        // The copy takes the given name as its id and this record's content, read through the
        // accessor; ops, inflightOp and pendingOps stay null and version stays 0. The result is
        // not added to any Realm here.
        OpsInfo opsInfo = new OpsInfo();
        opsInfo.realmSet$id(name);
        opsInfo.realmSet$content(this.realmGet$content());
        return opsInfo;
    }

    // 创建一条操作记录
    public OpsInfo bornOpsInfo(String id, String content, int version) {
        // Reads nothing from this instance, so any OpsInfo can act as the factory; e.g.
        // bornOpsInfo("a", "text", 3) gives id "a", content "text", version 3, and null for the
        // three op fields.
        OpsInfo opsInfo = new OpsInfo();
        opsInfo.realmSet$id(id);
        opsInfo.realmSet$content(content);
        opsInfo.realmSet$version(version);
        return opsInfo;
    }

    /**
     * Reading through realmGet$content instead of the field means an overriding subclass's value
     * is the one returned.
     */
    public String getContent() {
        return this.realmGet$content();
    }

    public String getId() {
        return this.realmGet$id();
    }

    public String getInflightOp() {
        return this.realmGet$inflightOp();
    }

    public String getOps() {
        return realmGet$ops();
    }

    public String getPendingOps() {
        return realmGet$pendingOps();
    }

    public int getVersion() {
        return this.realmGet$version();
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$inflightOp() {
        return inflightOp;
    }

    @Override
    public String realmGet$ops() {
        return ops;
    }

    @Override
    public String realmGet$pendingOps() {
        return pendingOps;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$inflightOp(String inflightOp) {
        this.inflightOp = inflightOp;
    }

    @Override
    public void realmSet$ops(String ops) {
        this.ops = ops;
    }

    @Override
    public void realmSet$pendingOps(String pendingOps) {
        this.pendingOps = pendingOps;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.realmSet$content(content);
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public void setInflightOp(String inflightOp) {
        this.realmSet$inflightOp(inflightOp);
    }

    public void setOps(String ops) {
        this.realmSet$ops(ops);
    }

    public void setPendingOps(String pendingOps) {
        this.realmSet$pendingOps(pendingOps);
    }

    public void setVersion(int version) {
        this.realmSet$version(version);
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and version is wrapped in quotes even though it is
        // an int.
        return "OpsInfo{"
                + "id='" + realmGet$id() + '\''
                + ", ops='" + realmGet$ops() + '\''
                + ", content='" + realmGet$content() + '\''
                + ", inflightOp='" + realmGet$inflightOp() + '\''
                + ", pendingOps='" + realmGet$pendingOps() + '\''
                + ", version='" + realmGet$version() + '\''
        + '}';
    }
}
