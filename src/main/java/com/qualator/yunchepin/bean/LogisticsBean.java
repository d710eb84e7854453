package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

    /**
     * Shipment tracking result with its list of trace steps.
     */
    public class LogisticsBean {

        private String EBusinessID;
        private String ShipperCode;
        private String LogisticCode;
        private String Reason;
        private String OrderCode;
        /**
         * Starts as an empty list, so getTraces returns non-null unless setTraces is given null.
         */
        private List<TracesBean> Traces = new ArrayList<>();

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }


        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setOrderCode(String orderCode) {
            OrderCode = orderCode;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String ShipperCode) {
            this.ShipperCode = ShipperCode;
        }

        public String getLogisticCode() {
            return LogisticCode;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public List<TracesBean> getTraces() {
            return Traces;
        }

        /**
         * Keeps the passed list reference as is, without copying it.
         */
        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }

        /**
         * One trace step; AcceptTime is kept as a raw string and never parsed here.
         */
        public static class TracesBean {

            private String AcceptTime;
            private String AcceptStation;

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String AcceptTime) {
                this.AcceptTime = AcceptTime;
            }

            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String AcceptStation) {
                this.AcceptStation = AcceptStation;
            }
        }
    }
