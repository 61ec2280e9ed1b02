package com.sydevan.app.dataRespone.http;

public final class ApiUrl {

    /** The backend's address, taken from the system property api.host. */
    public static final String HOST = System.getProperty("api.host", "http://localhost:8080/");

    public static final String USER_CENTER = HOST + "api/user/center";
    public static final String AGREEMENT = HOST + "h5/agreement";
    /** The user id is appended to it. */
    public static final String ON_LINE_STUDY = HOST + "h5/study?uid=";
}
