/*
 * Holds one message type's id, name and push status, with plain accessors.
 */
package com.qualator.yunchepin.bean;

public class SetMessageBean {

    private int MsgTypeId;
    private int PushStatus;
    private String MsgTypeName;

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    /**
     * The parameter has the field's exact name, so this. is required; without it the parameter
     * would be assigned to itself and the field would not change.
     */
    public void setMsgTypeId(int MsgTypeId) {
        this.MsgTypeId = MsgTypeId;
    }

    public int getPushStatus() {
        return PushStatus;
    }

    public void setPushStatus(int PushStatus) {
        this.PushStatus = PushStatus;
    }

    public String getMsgTypeName() {
        return MsgTypeName;
    }

    public void setMsgTypeName(String MsgTypeName) {
        this.MsgTypeName = MsgTypeName;
    }
}
