/*
 * Gson model of the user center answer, filled by field name; a missing coupon_count reads as 0
 * and missing strings as null.
 */
package com.sydevan.app.dataRespone.http.dto;

public class UserCenterDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nick_name;
        private String header;
        private int coupon_count;

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader() {
            return header;
        }

        public int getCoupon_count() {
            return coupon_count;
        }
    }
}
