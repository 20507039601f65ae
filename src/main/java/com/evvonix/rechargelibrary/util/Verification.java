package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Verification {
    /**
     * @param str  待验证的字符串
     * @param regx 正则表达式
     * @return false 匹配失败
     */
    private static boolean check(String str, String regx) {
        // The pattern is logged and compiled again on every call.
        LNTReData.LntLog("Verification", "regx = " + regx);
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(str);
        // matches() requires the whole string to match, not only part of it.
        return m.matches();
    }

    /**
     * @param uname 待验证的用户名
     * @return false 匹配失败
     */
    public static boolean checkUserName(Context context, String uname) {
        // The pattern comes from a string resource, so the accepted format is set in resources and
        // not in code.
        return check(uname, context.getResources().getString(CPResourceUtil.getStringId(context, "lntsdk_check_user_name")));
    }

    /**
     * @param passwd 待验证的密码
     * @return false 匹配失败
     */
    public static boolean checkPassword(Context context, String passwd) {
        return check(passwd, context.getResources().getString(CPResourceUtil.getStringId(context, "lntsdk_check_password")));
    }

    /**
     * @param phoneNum 待验证的手机号
     * @return false 匹配失败
     */
    public static boolean isMobile(Context context, String phoneNum) {
        return check(phoneNum, context.getResources().getString(CPResourceUtil.getStringId(context, "lntsdk_check_phone_number")));
    }

    /**
     * @param str
     * @return true 为空
     */
    public static boolean verificationData(String str) {
        if (str == null || "".equals(str))
            return true;
        return false;
    }

    /**
     * 比较字符串是否相等
     *
     * @param str1 待比较的字符串1
     * @param str2 待比较的字符串2
     * @return true 相等
     */
    public static boolean equals(String str1, String str2) {
        // str1 must not be null; str2 may be null and then gives false.
        return str1.equals(str2);
    }

    /**
     * 检查网络状况
     *
     * @param mContext
     * @return true 正常
     */
    public static boolean checkNetworkState(Context mContext) {
        boolean flag = false;
        // ConnectivityManager是一个系统服务类，用来管理手机的当前网络连接状态。
        ConnectivityManager connMng = null;
        try {
            connMng = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMng != null) {
                NetworkInfo info = connMng.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // Any exception, including a missing service, counts as no network.
                    flag = info.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }
}
