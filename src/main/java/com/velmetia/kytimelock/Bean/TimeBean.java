/*
 * Carries one row of the timed lock table between TimeBeanSqlUtil and AlarmUtil.
 */
package com.velmetia.kytimelock.Bean;

/**
 * One timed lock entry: its time of day as "HH:mm:ss" and whether it is on.
 */
public class TimeBean {
    /**
     * Null until the row is stored; TimeBeanSqlUtil.add fills it with the row id.
     */
    private Long id;
    /**
     * Sorting this text matches clock order only when each part has two digits, which the time
     * order of searchAll relies on.
     */
    private String time;
    private long createTime;
    private String remark;
    /**
     * Only enabled entries can arm or trigger the alarm.
     */
    private boolean enable;

    public TimeBean(Long id, String time, long createTime, String remark, boolean enable) {
        this.id = id;
        this.time = time;
        this.createTime = createTime;
        this.remark = remark;
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
