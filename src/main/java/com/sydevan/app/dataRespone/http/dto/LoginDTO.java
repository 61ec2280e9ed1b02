/*
 * Gson model of the stored login, filled by field name, so the JSON keys must be uid, token,
 * nick_name and header. The setters let a nick name and header be written into the stored copy.
 */
package com.sydevan.app.dataRespone.http.dto;

public class LoginDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String token;
        private String nick_name;
        private String header;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
