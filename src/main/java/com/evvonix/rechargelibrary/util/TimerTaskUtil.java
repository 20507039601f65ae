/*
 * Counts down whole seconds with a Timer and reports each tick to OnTimeTaskListener on the
 * Handler's thread. Callers set the listener and start value, then call setUpdateTimeTask.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;

import com.evvonix.rechargelibrary.impl.OnTimeTaskListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时定时器工具类
 */

public final class TimerTaskUtil {
	int mTime;
	Handler mHandler;
	OnTimeTaskListener onTimeTaskListener;
	public void cancelTimer() {
		// 关闭定时器
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	public String convertLongTimeToString(int time) {
		String strTime = "";
		if (time > 0) {
			// For example, 120 gives "2分00秒" and 125 gives "2分5秒". Zero or less gives "00分00秒".
			if (time % 60 == 0) {
				strTime = time / 60 + "分" + "00秒";
			} else {
				if (time % 60 != 0) {
					strTime = time / 60 + "分" + time % 60 + "秒";
				}
			}
		} else {
			strTime = "00分00秒";
		}
		return strTime;
	}

	/**
	 * 定时器
	 */
	private TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			// The decrement runs on the Timer thread, and the listener call is posted to the
			// Handler. With setTime(3) the listener sees 2, 1 and 0, and the fourth tick cancels
			// the timer.
			mTime--;
			mHandler.post(new Runnable() {//把需要做的事情让handler做
				@Override
				public void run() {
					if (onTimeTaskListener != null) {
						if (mTime < 0) {
							/** 取消定时器 */
							cancelTimer();
							onTimeTaskListener.onCancelTimerListener();
						} else {
							onTimeTaskListener.onTimerListener(mTime);
						}
					}
				}
			});
		}
	};
	private Timer mTimer = null;

	public TimerTaskUtil() {
		mTimer = new Timer();
		// The Handler binds to the constructing thread, which needs a Looper.
		mHandler = new Handler();
	}

	public void setOnTimeTaskListener(OnTimeTaskListener onTimeTaskListener) {
		this.onTimeTaskListener = onTimeTaskListener;
	}

	public void setTime(int time) {
		mTime = time;
	}


	public void setUpdateTimeTask() {
		// 启动定时器
		if (mTimer != null) {
			// The first tick comes after one second and then every second. After cancelTimer,
			// mTimer is null and this does nothing.
			mTimer.schedule(mTimerTask, 1000, 1000);
		}
	}

}
