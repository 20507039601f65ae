/*
 * Sends the same POST as RequestTask: the body from LNTReData.post_input[0] goes to the first URL
 * argument with 30-second timeouts, 128-byte reads, progress updates and the client's html_On
 * cancel flag. Its onPostExecute does nothing with the result. The reply body, or doPostError on
 * failure, a non-200 status or a cancelled read, is reachable only through the AsyncTask's own
 * result, for example get().
 */
package com.evvonix.rechargelibrary.http;

import android.content.Context;
import android.os.AsyncTask;

import com.evvonix.rechargelibrary.util.LNTReData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

class RequestWithOutTask extends AsyncTask<String, Integer, String> {
	final LNTReHttpClient lntClient;
	private Context context;
	
	public RequestWithOutTask(LNTReHttpClient mlntClient, Context mcontext) {
		super();
		lntClient = mlntClient;
		context = mcontext;
	}

	@Override
	protected String doInBackground(String... uri) {
		HttpPost httpPost = new HttpPost(uri[0]);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Connect and read timeouts are each 30 000 ms. Expiry is caught below and returned as
		// doPostError.
		httpPost.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 1000 * 30);// 设置请求超时
		httpPost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 1000 * 30);// 设置等待数据超时）
		try {
			// The shared body is read when the background work starts, not when the task is
			// created, so it must be set before execute.
			StringEntity stringEntity = new StringEntity(LNTReData.post_input[0], HTTP.UTF_8);
			httpPost.setEntity(stringEntity);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				final long totalSize = httpEntity.getContentLength();// 服务器返回文件的总长度
				
				InputStream in = httpEntity.getContent();
				if (in != null) {
					int i = 0;// 每次写入的文件长度
					int j = 0;// 写入文件的总长度
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[128];
					while (((i = in.read(buffer)) != -1)) {
						baos.write(buffer, 0, i);
						j += i;
						if (totalSize > 0) {
							final int percent = (int) (((float) j / (float) totalSize) * 100);
							publishProgress(percent);//只在整数上变化，一般从0~100
						}
						// Clearing html_On stops after the current chunk. The check after the loop
						// then turns the partial read into doPostError.
						if (!lntClient.html_On) {
							System.out.println("连接被中断了");
							break;
						}						
					}
					if (lntClient.html_On) {
						return new String(baos.toByteArray());
					}
				}
			}
		} catch (ClientProtocolException e) {
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (ConnectTimeoutException e) {
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (SocketTimeoutException e) {
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (IOException e) {
			LNTReData.LntLog("LNT", "strResult: IO异常");
			return "doPostError";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a non-200 status, a null stream, a cancelled read or an unexpected
		// exception.
		return "doPostError";
	}
	

	@Override
	protected void onPostExecute(String result) {
		// Unlike RequestTask, nothing is parsed here, no handler message is sent and no shared
		// state is updated.
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
