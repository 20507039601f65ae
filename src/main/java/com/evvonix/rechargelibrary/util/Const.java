/*
 * Integer codes and string keys shared across the library, used as labels that callers compare or
 * switch on. They fall into groups: errors and connection types in the 200s, HTTP reply codes
 * 2–19, device-control codes 101–109, payment results 0 and 1, and watch results 301–311. The
 * string constants name request kinds. A code only needs to be distinct from the others it is
 * compared with, so any new value must be checked against every range that shares a handler.
 */
package com.evvonix.rechargelibrary.util;

/**
 * 常量设置
 */
public class Const {

    /**
     * 错误类
     */
    public static final int INTENET_FAIL = 16; // 手机端网络访问失败

    /**
     * Codes 201–206 name connection or card types and 200 and 209 the Bluetooth switch states, so
     * a single switch can tell them apart; 207 and 208 are not assigned in this class.
     */
    public static final int NFC = 201;  // 非接触 IC卡

    public static final int WATCH = 202; //  手表

    public static final int OMA = 203;  //  OMA公司

    public static final int LINKLOVE  = 204;  // 蓝牙连接方法

    public static final int JULINK = 205;  //  JULINK  蓝牙连接方法

    public static final int TLINK = 206;  //  TLINK  蓝牙连接方法

    public static final int BLUETOOTH = 200;  // 蓝牙开关提醒

    public static final int BLUETOOTH_ISOPEN = 209;  // 蓝牙开关已经打开

    /**
     * http请求类
     */
    public static final int ORDERS_REQUEST_RETURN_CODE = 2; // 请求返回

    /**
     * HTTP reply codes 2–19 share their range with INTENET_FAIL (16), so none of them may take 16,
     * or a handler that switches on both kinds of code cannot separate them.
     */
    public static final int RECHARGE_RETURN_CODE = 3; // 充值状态请求返回

    public static final int RECHARGE_SUBMIT_CODE = 4; // 充值提交

    public static final int ORDER_PAY_SUCCESS = 5;  // 订单支付成功

    public static final int ORDER_PAY_FAIL = 6;  // 订单支付失败

    public static final int RECHARGE_INIT_BUSINESS_CODE = 7;  // 充值部分初始化

    public static final int RECHARGE_INIT_CODE = 8;  // 充值部分初始化

    public static final int RECHARGE_BUSINESS_CODE = 9;  // 充值部分标识

    public static final int ORDER_RECHARGE_CODE = 10;  // 订单部分充值标识

    public static final int ORDER_RECHARGE_QUERY_CODE = 11;  // 订单部分充值查询标识

    public static final int ORDER_RECHARGE_INIT_CODE = 12;  // 订单部分充值初始化标识

    public static final int JSON_RETRUN_CODE = 13;  // json解析

    public static final int COMPLAINT_QUERY_RETURN = 14;  // 投诉查询返回

    public static final int COMPLAINT_SUBMIT_RETURN = 15;  // 投诉提交返回

    /**
     * APP_REGISTER_CODE is 19, not 16, because 16, 17 and 18 are already held by INTENET_FAIL and
     * the two payment-control results.
     */
    public static final int APP_REGISTER_CODE = 19;  // APP 注册接口

    public static final int PAYCONTROL_VERSION_SUCCESS = 17;  // 支付控制版本查询成功

    public static final int PAYCONTROL_VERSION_FAIL = 18;  // 支付控制版本查询失败


    /**
     * 设备控制类
     */
    public static final int OPEN_SUCCESS = 101;   // 开机成功/传输数据成功

    /**
     * OPEN_SUCCESS's comment also mentions transfer success, but TRANSMISSION_SUCCESS has its own
     * value, 102, so a handler can still tell the two apart.
     */
    public static final int TRANSMISSION_SUCCESS = 102;   // 传输数据成功

    public static final int TRANSMISSION_FAIL = 103;   // 传输数据失败

    public static final int CLOSE_SUCCESS = 104;  // 关机成功

    public static final int CLOSE_FAIL = 105;   // 关机失败

    public static final int OPEN_FAIL = 106;   // 开机返回失败，用于界面显示

    public static final int ORDER_PAY_GONE = 107;  // 支付按钮隐藏

    public static final int ORDER_PAY_VISIBLE = 108;  // 支付按钮显示

    public static final int OMA_CONNECT = 109;   // OMA公司蓝牙连接SDK协议

    /**
     * 设备返回类
     */
    public static final int PAY_SUCCESS = 0;   // 支付成功

    /**
     * PAY_SUCCESS and PAY_FAIL use 0 and 1, which are below every other code here, so they stay
     * unique only as long as no other group starts at 0 or 1.
     */
    public static final int PAY_FAIL = 1;   // 支付失败

    /**
     * 常量字符串设置
     */
    //  支付返回
    public static final String ORDERS_REQUEST = "orders_requesrt";

    //  充值查询返回
    public static final String RECHARGE_REQUEST = "recharge_request";

    //  充值初始化（集团)
    public static final String RECHARGE_INIT_BUSINESS = "recharge_init_business";

    //  充值初始化（单点)
    public static final String RECHARGE_INIT = "recharge_init";

    //  充值标识
    public static final String RECHARGE_BUSINESS = "recharge_business";

    //  充值提交
    public static final String RECHARGE_SUBMIT = "recharge_submit";

    //  订单 充值
    public static final String ORDER_RECHARGE = "order_recharge";

    //  订单  查询
    public static final String ORDER_QUERY = "order_query";

    //  订单 充值 查询
    public static final String ORDER_RECHARGE_QUERY = "order_recharge_query";

    //  投诉查询
    public static final String COMPLAINT_QUERY = "complaint_query";

    //  投诉提交
    public static final String COMPLAINT_SUBMIT = "complaint_submit";

    //  APP注册
    public static final String APP_REGISTER = "app_register";

    //  支付控制查询
    public static final String PAYCONTROL_QUERY = "paycontrol_query";


    /**
     * 手表设备类
     */

    public static final int WATCH_CONNECT_SUCCESS = 301; // 设备连接接口成功

    /**
     * Watch results run from 301 to 311 with each success directly followed by its failure, for
     * example 306 and 307 for balance; only 303 has no pair.
     */
    public static final int WATCH_CONNECT_FAIL = 302;   // 设备连接失败

    public static final int WATCH_GET_DEVICEID = 303;   // 获取平台提供标识DeviceID

    public static final int WATCH_TRANSMIT_SUCCESS = 304;   // 设备传输指令成功

    public static final int WATCH_TRANSMIT_FAIL = 305;   // 设备传输指令失败

    public static final int WATCH_QUERY_BALANCE_SUCCESS = 306;   // 手表查询余额成功

    public static final int WATCH_QUERY_BALANCE_FAIL = 307;   // 手表查询余额失败

    public static final int WATCH_QUERY_RECORD_SUCCESS = 308;   // 手表查询记录成功

    public static final int WATCH_QUERY_RECORD_FAIL = 309;   // 手表查询记录失败

    public static final int WATCH_QUERY_CARDID_SUCCESS = 310;   // 手表查询卡号成功

    public static final int WATCH_QUERY_CARDID_FAIL = 311;   // 手表查询卡号失败
}
