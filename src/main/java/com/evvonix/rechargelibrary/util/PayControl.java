/*
 * Checks whether a given app package is installed at an acceptable version and, if it is not, asks
 * the user through a dialog to get it. isPayControlInstalled stores the package name in the static
 * packetName, which later picks the dialog text, the download URL and the save path. For
 * PayPackageName, accepting starts a background download to external storage. That thread posts
 * progress and completion messages to mHandler, which updates the progress dialog and then
 * launches the package installer. For any other package, accepting notifies finishCallback and
 * opens WatchApkUrl with an ACTION_VIEW intent, and nStatus records start, cancel, success or
 * error.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.ConnectionActivity;
import com.evvonix.rechargelibrary.impl.FinishCallbackInterface;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PayControl{

	Context mContext;
		 
	/**
	 * Download directory under the external storage root; mkdir creates only this last level if it
	 * is absent.
	 */
	final static String savePath = Environment.getExternalStorageDirectory()+"/updatedemo/";
	final static String PaySaveFileName = savePath+"lntpay.apk";
	final static String WatchSaveFileName = savePath+"WatchApp.apk";
	/**
	 * Static, so it is shared by every instance and overwritten by each isPayControlInstalled
	 * call.
	 */
	static String packetName = "";
	/**
	 * Written by the download thread before the file is opened, then read by installApk on the
	 * handler's thread.
	 */
	static String saveFileName;
	public static final String PayPackageName="com.lingnanpass.pay";
	public static final String WatchPackagename= "com.garbebex.sharkeyII";
	private String mVersion = "1.0";
	/**
	 * Static and only changed when the package is found, so when it is absent the notice keeps the
	 * last result; true gives the "not installed" text and false the "too old" text.
	 */
	private static boolean versionIsNew = true;
	private DialogCollections mDialogShConnect;
	DialogCollections mDialogShConnect_;
	
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int STATUS_USER_CANCEL = 1;
	private static final int STATUS_DOWNLOAD_SUCESS = 3;
	private static final int STAUTS_DOWNLOAD_ERROR = 2;
	
	private static final int STATUS_START = 0;
	int progress;
	private Thread downLoadThread;
	/**
	 * The copy loop runs while this is false; setting it true stops after the current chunk
	 * without sending DOWN_OVER.
	 */
	boolean interceptFlag = false;
	public int nStatus = 0;
	static FinishCallbackInterface finishCallback;
	String PayapkUrl = "https://www.paymodule.example/Templates/RJT/other/lntPay.apk";
	String WatchApkUrl ="https://www.wearable.example/download/app.html";
	
	public PayControl(Context mContext)
	{
		this.mContext = mContext;
		// The field is static, so each new instance replaces the callback for all instances.
		this.finishCallback = ConnectionActivity.finishCallback;
	}
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so PayControl must
	 * be built on a thread with a Looper for dialog updates and startActivity to run there.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case DOWN_UPDATE:
				mDialogShConnect_.setprogressBar(progress);
				break;
			case DOWN_OVER:
				installApk();
				break;
			default:
				break;
			}
		}
		
	};
	
	private void downloadApk() 
	{
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}
	
	//下载开启线程
	private Runnable mdownApkRunnable = new Runnable() 
	{
		
		@Override
		public void run() {
			try
			{
				URL url = new URL(PayapkUrl);
				String saveFileName = PaySaveFileName;
				
				// Any package other than PayPackageName selects the watch URL and file name.
				if (!packetName.equals(PayPackageName))
				{
					saveFileName = WatchSaveFileName;
					url = new URL(WatchApkUrl);
				}
				PayControl.saveFileName = saveFileName;
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();
				File file = new File(savePath);
				if(!file.exists())
				{
					file.mkdir();
				}
				File apkFile = new File(PayControl.saveFileName);
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do{
					int numread = ins.read(buf);
					count += numread;
					// Percentage of the declared content length, e.g. 51200 of 102400 bytes gives
					// 50.
					progress = (int)(((float)count/length) * 100);
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// read returns -1 at end of stream, which sends DOWN_OVER so the handler runs
					// installApk.
					if (numread <= 0)
					{
						mHandler.sendEmptyMessage(DOWN_OVER);
						if(mDialogShConnect_.isShowing())
						{
							mDialogShConnect_.dismiss();
						}
						nStatus = STATUS_DOWNLOAD_SUCESS;
						break;
					}
					fos.write(buf, 0, numread);
				}while(!interceptFlag);
				
				fos.close();
				ins.close();
				
			}catch(MalformedURLException e)
			{
				nStatus = STAUTS_DOWNLOAD_ERROR;
				
			}catch(IOException e)
			{
				nStatus = STAUTS_DOWNLOAD_ERROR;
				
			}
		}
	};
	
	final void installApk()
	{
		File apkFile = new File(saveFileName);
		if(!apkFile.exists())
		{
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://"+ apkFile.toString()), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
	
	final void showDownloadDialog()
	{
		LNTReData.LntLog("LNT","showDownloadDialog");
		mDialogShConnect_ = new DialogCollections(mContext);
		if (packetName.equals(PayPackageName))
		{
			mDialogShConnect_.setDialogText("正在下载岭南通安全支付控件");
		} else
		{
			mDialogShConnect_.setDialogText("正在下载握奇手环APP");
		}
		mDialogShConnect_.showProgressBar();
		downloadApk();
	}
	
	/**
	 * Resets nStatus to STATUS_START, then builds a yes/no dialog whose text depends on packetName
	 * and versionIsNew.
	 */
	private void showNoticeDialog() {
		nStatus = STATUS_START;
		mDialogShConnect = new DialogCollections(mContext);
		if (packetName.equals(PayPackageName))
		{
			if (versionIsNew)
				mDialogShConnect.setDialogText("未安装岭南通安全支付控件是否下载安装?");
			else mDialogShConnect.setDialogText("岭南通安全支付控件版本过低不支持该功能,是否进入下载链接下载最新版本?");
		} else
		{
			if (versionIsNew)
				mDialogShConnect.setDialogText("未安装握奇手环APP是否进入下载链接进行下载安装?");
			else mDialogShConnect.setDialogText("握奇穿戴APP版本过低不支持该功能,是否进入下载链接下载最新版本?");
		}
		mDialogShConnect.setDialogListener(new DialogListener() {
			@Override
			public void positive(Object... paras) {
				// The payment package is downloaded in-app; other packages signal onShow and hand
				// the URL to an external viewer.
				if (packetName.equals(PayPackageName))
				{
					showDownloadDialog();
				} else
				{
					if(finishCallback!=null)
					{
						finishCallback.onShow();
					}	
					Uri uri = Uri.parse(WatchApkUrl);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(i);
				}
			}
			
			@Override
			public void negative() {
				if (packetName.equals(PayPackageName))
				{
					nStatus = STATUS_USER_CANCEL;
				} else
				{
					if(finishCallback!=null)
					{
						finishCallback.onFinish();
					}
				}
			
			}
		});
		mDialogShConnect.show();
	}
	
	/**
	 * Returns true only for an installed, new-enough package; otherwise it shows the notice and
	 * returns false at once, and the user's choice arrives later through nStatus or
	 * finishCallback.
	 */
	public boolean checkUpdateInfo(String packetName)
	{
		if(isPayControlInstalled(mContext,packetName))
		{
			return true;
		}
		showNoticeDialog();
		return false;
	}
	
	public boolean isPayControlInstalled(Context c,String packetName){
		
		this.packetName = packetName;
		PackageManager packageManager = c.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (packages!=null){
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				String packageName = packageInfo.packageName;
				// The name match ignores case, but the version branches below compare packetName
				// exactly.
				if (packageName.equalsIgnoreCase(packetName)) {
					mVersion = packages.get(i).versionName;
					LNTReData.LntLog("LNT", "PayControl verion: " + mVersion);
					if (packetName.equals(WatchPackagename))
					{
						// Dots are stripped and the rest is parsed as one number: "2.3.0" gives
						// 230 and passes, "2.2.9" gives 229 and fails. A non-numeric name throws
						// NumberFormatException.
						mVersion = mVersion.replace(".","");
						int nVer= Integer.parseInt(mVersion);
						if (nVer < 230)
						{
							versionIsNew = false;
							return false;
						} else
						{
							versionIsNew = true;
						}
					}
					else if (packetName.equals(PayPackageName)) {
						mVersion = mVersion.replace(".","");
						int nVer = Integer.parseInt(mVersion);
						if(!TextUtils.isEmpty(LNTReData.paycontrol_version)){
							
							int target = Integer.parseInt(LNTReData.paycontrol_version.replace(".",""));
							LNTReData.LntLog("LNT", "服务器返回 PayControl version = " + target);
							
							// When a server version is known, the dotted parts are compared with
							// compareVersion; the concatenated target is only logged.
							if(compareVersion(packages.get(i).versionName, LNTReData.paycontrol_version) < 0){
								
								versionIsNew = false;
								return false;
							}
							versionIsNew = true;
							
						} else
						{
							LNTReData.LntLog("LNT", "服务器返回 PayControl version = 20");
							// Fallback threshold on the concatenated digits: "1.9" gives 19 and
							// fails, "2.0" gives 20 and passes.
							if(nVer<20){
								
								versionIsNew = false;
								return false;
							}
							else versionIsNew = true;
						}

					}
					else
					{
						// A matching package that is neither known constant counts as not
						// installed.
						return false;
					}
					return true;
				}
				packageNames.add(packageName);
			}
		}
		return false;
	}

	/**
	 * Compares the dot-separated parts numerically and treats missing parts as 0. For example,
	 * "1.2" versus "1.2.0" gives 0, and "1.10" versus "1.9" gives 1.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int k = 0; k < n; k++) {
			int va = k < pa.length ? Integer.parseInt(pa[k]) : 0;
			int vb = k < pb.length ? Integer.parseInt(pb[k]) : 0;
			if (va != vb) return va < vb ? -1 : 1;
		}
		return 0;
	}
}
