/*
 * Forwards switch events to a replaceable listener, so callers change behaviour by swapping the
 * delegate. With no delegate set, events are dropped.
 */
package pridavia.switchstate;

import qrom.component.log.QRomLog;

/**
 * 门禁绑定中开关状态的监听
 */
public class SwitchStateDelegate implements SwitchStateListener{
	private static String logTag = SwitchStateDelegate.class.getSimpleName();
	private SwitchStateListener delegate;
	
	/**
	 * Takes effect from the next event; the new listener is logged.
	 */
	public void setDelegate(SwitchStateListener callback){
		this.delegate = callback;
		QRomLog.d(logTag, " switch bind state : " + delegate);
	}
	
	@Override
	public void onBind(){
		if(null != delegate){
			delegate.onBind();
		}
	}
	
	@Override
	public void onUnbind(){
		if(null != delegate){
			delegate.onUnbind();
		}
	}
	
}
