/*
 * Holds five top-level strings (Etp, Sid, State, AuthUrl, View), two int fields and an optional
 * nested OnekeyAccessToken with per-account details. The outer and nested objects are linked only
 * by the OnekeyAuthInfo reference, which stays null until setOnekeyAuthInfo is called. Callers
 * must therefore null-check it before reading token fields. Every accessor stores or returns its
 * value as given.
 */
package com.qualator.yunchepin.bean;

public class AuthResultBean {

    private String Etp;
    private String Sid;
    private String State;
    private String AuthUrl;
    private String View;

    /**
     * Stored by reference, so changes made through a token obtained from the getter are seen by
     * this bean too.
     */
    private OnekeyAccessToken OnekeyAuthInfo;

    /**
     * WantToAuth and WantToOrder are ints with no meaning enforced here, and they read 0 when
     * unset.
     */
    private int WantToAuth;
    private int WantToOrder;

    /**
     * Static nested, so it can be created on its own without an AuthResultBean instance, as the
     * constructors below allow.
     */
    public static class OnekeyAccessToken {
        /**
         * The no-argument form leaves every field at its default: uid 0L, ints 0, strings null.
         */
        public OnekeyAccessToken(){};

        /**
         * Sets only etp and etp_user_name. For example, new OnekeyAccessToken(a, b) gives getEtp()
         * == a and getEtp_user_name() == b, with null for etp_token and every other string.
         */
        public OnekeyAccessToken(String etp, String etp_user_name) {
            this.etp = etp;
            this.etp_user_name = etp_user_name;
        }

        /**
         * uid is the only long field, so it can hold ids beyond the int range that the other
         * numeric fields are limited to.
         */
        private long uid;
        /**
         * The two isexpire fields are ints, not booleans, and this class reads no meaning into
         * their values.
         */
        private int etp_token_isexpire;
        private int etp_order_end_isexpire;
        private String etp;
        private String etp_token;
        private String etp_user_id;
        private String etp_user_name;
        private String customer_tel;
        private int etp_type;
        /**
         * The profit, rate and date values are held as strings, so any arithmetic or parsing is
         * left to the caller.
         */
        private String fix_profit;
        private String access_date;
        private String is_warehouse;
        private String profit_rate;
        private String profit_set_type;
        private String template_id;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getEtp_token_isexpire() {
            return etp_token_isexpire;
        }

        public void setEtp_token_isexpire(int etp_token_isexpire) {
            this.etp_token_isexpire = etp_token_isexpire;
        }

        public int getEtp_order_end_isexpire() {
            return etp_order_end_isexpire;
        }

        public void setEtp_order_end_isexpire(int etp_order_end_isexpire) {
            this.etp_order_end_isexpire = etp_order_end_isexpire;
        }

        public String getEtp() {
            return etp;
        }

        public void setEtp(String etp) {
            this.etp = etp;
        }

        public String getEtp_token() {
            return etp_token;
        }

        public void setEtp_token(String etp_token) {
            this.etp_token = etp_token;
        }

        public String getEtp_user_id() {
            return etp_user_id;
        }

        public void setEtp_user_id(String etp_user_id) {
            this.etp_user_id = etp_user_id;
        }

        public String getEtp_user_name() {
            return etp_user_name;
        }

        public void setEtp_user_name(String etp_user_name) {
            this.etp_user_name = etp_user_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public int getEtp_type() {
            return etp_type;
        }

        public void setEtp_type(int etp_type) {
            this.etp_type = etp_type;
        }

        public String getFix_profit() {
            return fix_profit;
        }

        public void setFix_profit(String fix_profit) {
            this.fix_profit = fix_profit;
        }

        public String getAccess_date() {
            return access_date;
        }

        public void setAccess_date(String access_date) {
            this.access_date = access_date;
        }

        public String getIs_warehouse() {
            return is_warehouse;
        }

        public void setIs_warehouse(String is_warehouse) {
            this.is_warehouse = is_warehouse;
        }

        public String getProfit_rate() {
            return profit_rate;
        }

        public void setProfit_rate(String profit_rate) {
            this.profit_rate = profit_rate;
        }

        public String getProfit_set_type() {
            return profit_set_type;
        }

        public void setProfit_set_type(String profit_set_type) {
            this.profit_set_type = profit_set_type;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }
    }

    public int getWantToAuth() {
        return WantToAuth;
    }

    public void setWantToAuth(int wantToAuth) {
        WantToAuth = wantToAuth;
    }

    public int getWantToOrder() {
        return WantToOrder;
    }

    public void setWantToOrder(int wantToOrder) {
        WantToOrder = wantToOrder;
    }

    /**
     * The outer Etp is a separate field from the nested token's etp, and setting one does not
     * change the other.
     */
    public String getEtp() {
        return Etp;
    }

    public void setEtp(String Etp) {
        this.Etp = Etp;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String Sid) {
        this.Sid = Sid;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getAuthUrl() {
        return AuthUrl;
    }

    public void setAuthUrl(String AuthUrl) {
        this.AuthUrl = AuthUrl;
    }

    public String getView() {
        return View;
    }

    public void setView(String View) {
        this.View = View;
    }

    public OnekeyAccessToken getOnekeyAuthInfo() {
        return OnekeyAuthInfo;
    }

    public void setOnekeyAuthInfo(OnekeyAccessToken onekeyAuthInfo) {
        OnekeyAuthInfo = onekeyAuthInfo;
    }
}
