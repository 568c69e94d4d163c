package com.velmedex.project.util;

import java.util.Map;

public class Constant {

    public static final String REGEX_PHONE="^[1][3-9][0-9]{9}$"; // 验证手机号
    /**
     * Countdown length for the verification code; it is mutable, so code that changes it affects
     * every later countdown.
     */
    public static int COUNTDOWN=60;

    // Address of the question-bank server; the start-up and the tests point it at the server they run.
    public static String BASE_URL = "http://localhost:8080/";

    public static String sign = "YOUR_SIGN_KEY";//key

    public static String appkey="YOUR_APP_KEY";// 相当于token

    public static String CateId = "32";//考试分类id


    public static String vison="1"; //版本号

    //包含分类id task用到
    public static String adutst="366";//职业能力测试

    public static String essay="367";//申论

    public static boolean canGetCode=false;
    public static String title_tv="1";//事务文书
    public static String title_type1="1";//1有进度条，没有正确率
    public static String title_type2="2";//2无进度条无正确率
    public static String title_type3="3";//有进度条有正确率
    public static String title_type4="4";//有进度条有正确率


    //数据库路径
    public static String DB_PATH="/data/data/com.velmedex.demo/databases/";


    //设置Task公共的头参数
    public static Map<String,String> CommonData(Map<String,String> tMap, String v, String h, String f, String type,String appkey){
        tMap.put("v",v);
        tMap.put("h",h);
        tMap.put("f",f);
        tMap.put("type",type);
        // The timestamp is taken on every call, so a map reused across requests gets a fresh value
        // each time.
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey",appkey);//相当于token
        // CateId always comes from the static field, not from a parameter, so changing
        // Constant.CateId changes every later request.
        tMap.put("CateId",CateId);
        return tMap;
    }
}
