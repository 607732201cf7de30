/*
 * Realm-persisted account record for one user. It holds the account name, enterprise flag, id and
 * name, seat count, a trial value and trial window, expiration, duration, and create and update
 * times. The public getters and setters never touch the fields directly; each one routes through
 * the realmGet$ or realmSet$ accessor of UserAccountRealmProxyInterface. A managed Realm proxy
 * overrides those accessors to read and write the database, while an unmanaged instance uses the
 * plain fields shown here. The constructor injects the proxy context when present, then sets uid
 * to 0.
 */
package com.iflytek.docs.model;

import io.realm.RealmObject;

import androidx.annotation.Keep;
import io.realm.internal.RealmObjectProxy;
import unnamed.UserAccountRealmProxyInterface;

@Keep
public class UserAccount extends RealmObject implements UserAccountRealmProxyInterface {
    private String accountName;
    private Long createTime;
    private Long duration;
    /**
     * The only primitive field: it defaults to false and can never hold null, unlike the boxed
     * fields.
     */
    private boolean enterprise;
    private Long enterpriseId;
    private String enterpriseName;
    private Long expirationTime;
    private Integer seats;
    private Integer trial;
    private Long trialEndTime;
    private Long trialStartTime;
    /**
     * Set to 0 by the constructor, so a new instance reads 0L, not null, until setUid changes it.
     */
    private Long uid;
    private Long updateTime;

    public UserAccount() {
        // Injection comes first so that, on a proxy, the overridden realmSet$uid below runs with
        // its context already in place.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the accessor rather than the field, so a managed proxy records the default
        // as well.
        realmSet$uid(0L);
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public Long getCreateTime() {
        return realmGet$createTime();
    }

    public Long getDuration() {
        return realmGet$duration();
    }

    /**
     * Boxes the primitive value, so this getter never returns null.
     */
    public Boolean getEnterprise() {
        return realmGet$enterprise();
    }

    public Long getEnterpriseId() {
        return realmGet$enterpriseId();
    }

    public String getEnterpriseName() {
        return realmGet$enterpriseName();
    }

    public Long getExpirationTime() {
        return realmGet$expirationTime();
    }

    public Integer getSeats() {
        return realmGet$seats();
    }

    public Integer getTrial() {
        return realmGet$trial();
    }

    public Long getTrialEndTime() {
        return realmGet$trialEndTime();
    }

    public Long getTrialStartTime() {
        return realmGet$trialStartTime();
    }

    public Long getUid() {
        return realmGet$uid();
    }

    public Long getUpdateTime() {
        return realmGet$updateTime();
    }

    /**
     * Plain-field accessors, used when the instance is not managed by Realm.
     */
    @Override
    public String realmGet$accountName() {
        return this.accountName;
    }

    @Override
    public Long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public Long realmGet$duration() {
        return this.duration;
    }

    @Override
    public boolean realmGet$enterprise() {
        return this.enterprise;
    }

    @Override
    public Long realmGet$enterpriseId() {
        return this.enterpriseId;
    }

    @Override
    public String realmGet$enterpriseName() {
        return this.enterpriseName;
    }

    @Override
    public Long realmGet$expirationTime() {
        return this.expirationTime;
    }

    @Override
    public Integer realmGet$seats() {
        return this.seats;
    }

    @Override
    public Integer realmGet$trial() {
        return this.trial;
    }

    @Override
    public Long realmGet$trialEndTime() {
        return this.trialEndTime;
    }

    @Override
    public Long realmGet$trialStartTime() {
        return this.trialStartTime;
    }

    @Override
    public Long realmGet$uid() {
        return this.uid;
    }

    @Override
    public Long realmGet$updateTime() {
        return this.updateTime;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$duration(Long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$enterprise(boolean enterprise) {
        this.enterprise = enterprise;
    }

    @Override
    public void realmSet$enterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public void realmSet$enterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    @Override
    public void realmSet$expirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    @Override
    public void realmSet$seats(Integer seats) {
        this.seats = seats;
    }

    @Override
    public void realmSet$trial(Integer trial) {
        this.trial = trial;
    }

    @Override
    public void realmSet$trialEndTime(Long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    @Override
    public void realmSet$trialStartTime(Long trialStartTime) {
        this.trialStartTime = trialStartTime;
    }

    @Override
    public void realmSet$uid(Long uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Every setter writes through realmSet$, so on a managed object the write reaches the
     * database. Realm requires an open write transaction for such writes.
     */
    public void setAccountName(String accountName) {
        realmSet$accountName(accountName);
    }

    public void setCreateTime(Long createTime) {
        realmSet$createTime(createTime);
    }

    public void setDuration(Long duration) {
        realmSet$duration(duration);
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setEnterprise(Boolean enterprise) {
        realmSet$enterprise(enterprise.booleanValue());
    }

    public void setEnterpriseId(Long enterpriseId) {
        realmSet$enterpriseId(enterpriseId);
    }

    public void setEnterpriseName(String enterpriseName) {
        realmSet$enterpriseName(enterpriseName);
    }

    public void setExpirationTime(Long expirationTime) {
        realmSet$expirationTime(expirationTime);
    }

    public void setSeats(Integer seats) {
        realmSet$seats(seats);
    }

    public void setTrial(Integer trial) {
        realmSet$trial(trial);
    }

    public void setTrialEndTime(Long trialEndTime) {
        realmSet$trialEndTime(trialEndTime);
    }

    public void setTrialStartTime(Long trialStartTime) {
        realmSet$trialStartTime(trialStartTime);
    }

    /**
     * Passing null replaces the constructor's 0 with null.
     */
    public void setUid(Long uid) {
        realmSet$uid(uid);
    }

    public void setUpdateTime(Long updateTime) {
        realmSet$updateTime(updateTime);
    }
}
