package com.velriria.baishixue.api;

public class ApiConst {
    /**
     * WeChat app id (placeholder; the WeChat stand-in takes any id).
     */
    public static final String APP_ID = "wx0000000000000000";
    /**
     * QQ app id (placeholder; the QQ stand-in takes any id).
     */
    public static final String QQ_APP_ID = "1000000000";
}
