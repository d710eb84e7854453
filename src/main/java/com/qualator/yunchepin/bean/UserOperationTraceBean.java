/*
 * Wraps the new-user gift state, whose only field is an end date kept as an unparsed String.
 */
package com.qualator.yunchepin.bean;

public class UserOperationTraceBean {
    private NewUserGiftStateInfoBean NewUserGiftStateInfo;

    public NewUserGiftStateInfoBean getNewUserGiftStateInfo() {
        return NewUserGiftStateInfo;
    }

    public static class NewUserGiftStateInfoBean {
        private String EndDate;

        public String getEndDate() {
            return EndDate;
        }
    }
}
