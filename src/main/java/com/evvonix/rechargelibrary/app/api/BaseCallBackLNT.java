package com.evvonix.rechargelibrary.app.api;

/**
 * Receives a request's outcome in the order onStart, then onMsgComplete or onError, then onFinal;
 * only the two abstract methods must be written.
 */
public abstract class BaseCallBackLNT<T> {

	public void onStart() //回调开始方法    
	{
	}

	public abstract void onError(Exception ex, String error_msg);// 有错误信息时回调方法
	
	public void onError(Exception ex,String extra, String error_msg){ // 有错误信息时回调方法 
    }
	
	public abstract void onMsgComplete(Object result,String msg);// 成功获取数据时回调
	
	public void onErrorFinal(){
    }
	public void onFinal(){ //回调完成方法
    }
    
	public void onResult(String result) {}
	
	
}
