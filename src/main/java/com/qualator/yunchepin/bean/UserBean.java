/*
 * Groups a user's ids, type, group, state and pay-password flag with two nested objects, a
 * UserSubBean and a TaoBaoAuthoredInfoBean. The getters hand back the nested objects themselves,
 * so changes made through them alter this user's data. The nested fields are null until their
 * setters run.
 */
package com.qualator.yunchepin.bean;

public class UserBean {

    /**
     * UID and UserId are two separate String fields; setting one leaves the other as it was.
     */
    private String UID;
    private String UserId;
    private int UserType;
    private int UserGroup;
    private int State;
    /**
     * IsPayPassword is an int, so any value is stored unchanged and an unset value reads 0.
     */
    private int IsPayPassword;
    private UserSubBean userInfo;
    private TaoBaoAuthoredInfoBean TaoBaoAuthoredInfo;


    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getUserGroup() {
        return UserGroup;
    }

    public void setUserGroup(int UserGroup) {
        this.UserGroup = UserGroup;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getIsPayPassword() {
        return IsPayPassword;
    }

    public void setIsPayPassword(int IsPayPassword) {
        this.IsPayPassword = IsPayPassword;
    }

    public UserSubBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserSubBean userInfo) {
        this.userInfo = userInfo;
    }

    public TaoBaoAuthoredInfoBean getTaoBaoAuthoredInfo() {
        return TaoBaoAuthoredInfo;
    }

    public void setTaoBaoAuthoredInfo(TaoBaoAuthoredInfoBean taoBaoAuthoredInfo) {
        TaoBaoAuthoredInfo = taoBaoAuthoredInfo;
    }
}
