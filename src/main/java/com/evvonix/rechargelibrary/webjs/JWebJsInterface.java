package com.evvonix.rechargelibrary.webjs;

/**
 * 交互接口
 */
public interface JWebJsInterface {
    /**
     * Callbacks from the embedded web page into the host; the method names form the contract the
     * page script relies on, so renaming breaks it.
     */
    void signBody(String json);//返回网络请求加签请求体
    void finish();//充值完成
    void cancel();//取消充值
    void openUrl(String oldUrl);//继续打开链接
    void loginSuccess(String data);//登录成功
}
