/*
 * Holds four string values, APPID, PID, TARGET_ID and PRIVATE, with accessors that store and
 * return them unchanged.
 */
package com.qualator.yunchepin.bean;

public class AlipayBindInfoBean {

    /**
     * Every field starts as null until its setter runs, and the class does no checking of what is
     * stored.
     */
    private String APPID;
    private String PID;
    private String TARGET_ID;
    private String PRIVATE;

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getTARGET_ID() {
        return TARGET_ID;
    }

    public void setTARGET_ID(String TARGET_ID) {
        this.TARGET_ID = TARGET_ID;
    }

    public String getPRIVATE() {
        return PRIVATE;
    }

    public void setPRIVATE(String PRIVATE) {
        this.PRIVATE = PRIVATE;
    }
}
