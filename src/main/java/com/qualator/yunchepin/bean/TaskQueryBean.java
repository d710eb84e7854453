/*
 * Models a task query result in three nested levels: an outer code, state and message with a
 * DataBean payload; the payload with task and item ids, photo counts, status text and an error
 * message; and a StateBean with stage and progress numbers. The nested classes are static, so each
 * can be created without an instance of its enclosing class. Every accessor passes its field
 * through unchanged, and no count or status is derived from another.
 */
package com.qualator.yunchepin.bean;

public class TaskQueryBean {

    private String code;
    /**
     * The outer state is a String while DataBean.state is a StateBean object; they are separate
     * fields with nothing linking their values.
     */
    private String state;
    private String message;
    /**
     * data stays null until set, so callers must check it before reading any payload field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private StateBean state;
        private String EtpItemId;
        private String EtpComId;
        private String taskId;
        private String MainPhoto;
        private String GoodsTitle;
        private String OriginalGoodsNO;
        /**
         * PhotoNumber and UploadedPhotoNumber are stored independently and nothing keeps the
         * uploaded count within the total; a progress ratio such as 3 of 8 giving 0.375 must guard
         * against PhotoNumber being 0.
         */
        private int PhotoNumber;
        private int UploadedPhotoNumber;
        /**
         * eStatus and eStage are text fields, separate from the int Stage in StateBean, and
         * setting one does not change the other.
         */
        private String eStatus;
        private String eStage;
        private String ErrorMessage;
        /**
         * TaobaoId is an int while EtpItemId, EtpComId and taskId are Strings, so these ids cannot
         * be compared without conversion.
         */
        private int TaobaoId;

        public String getEtpItemId() {
            return EtpItemId;
        }

        public void setEtpItemId(String etpItemId) {
            EtpItemId = etpItemId;
        }

        public String getEtpComId() {
            return EtpComId;
        }

        public void setEtpComId(String etpComId) {
            EtpComId = etpComId;
        }

        public StateBean getState() {
            return state;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getMainPhoto() {
            return MainPhoto;
        }

        public void setMainPhoto(String mainPhoto) {
            MainPhoto = mainPhoto;
        }

        public String getGoodsTitle() {
            return GoodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            GoodsTitle = goodsTitle;
        }

        public String getOriginalGoodsNO() {
            return OriginalGoodsNO;
        }

        public void setOriginalGoodsNO(String originalGoodsNO) {
            OriginalGoodsNO = originalGoodsNO;
        }

        public int getPhotoNumber() {
            return PhotoNumber;
        }

        public void setPhotoNumber(int photoNumber) {
            PhotoNumber = photoNumber;
        }

        public int getUploadedPhotoNumber() {
            return UploadedPhotoNumber;
        }

        public void setUploadedPhotoNumber(int uploadedPhotoNumber) {
            UploadedPhotoNumber = uploadedPhotoNumber;
        }

        /**
         * The accessor names keep the lowercase e from the field name, as geteStatus and
         * seteStatus, and likewise for eStage.
         */
        public String geteStatus() {
            return eStatus;
        }

        public void seteStatus(String eStatus) {
            this.eStatus = eStatus;
        }

        public String geteStage() {
            return eStage;
        }

        public void seteStage(String eStage) {
            this.eStage = eStage;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        public int getTaobaoId() {
            return TaobaoId;
        }

        public void setTaobaoId(int taobaoId) {
            TaobaoId = taobaoId;
        }

        /**
         * Number and SumNumber have no enforced relation: Number 2 with SumNumber 5 is stored as
         * given, and a Number above SumNumber would be accepted too.
         */
        public static class StateBean {

            private int Stage;
            private int Number;
            private String Title;
            private int SumNumber;
            private boolean IsPhoto;

            public int getStage() {
                return Stage;
            }

            public void setStage(int stage) {
                Stage = stage;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public int getSumNumber() {
                return SumNumber;
            }

            public void setSumNumber(int sumNumber) {
                SumNumber = sumNumber;
            }

            /**
             * IsPhoto's accessors are isPhoto and setPhoto, dropping the Is prefix of the field
             * name; the value reads false when unset.
             */
            public boolean isPhoto() {
                return IsPhoto;
            }

            public void setPhoto(boolean photo) {
                IsPhoto = photo;
            }
        }
    }
}
