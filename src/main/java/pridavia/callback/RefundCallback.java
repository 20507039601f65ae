/*
 * Callback for one asynchronous server request, told by sequence number and command id which call
 * finished and how.
 */
package pridavia.callback;

import com.qq.taf.jce.JceStruct;

/**
 * Outcome of one request to a server, matched by the request's sequence number: its reply
 * struct, or the error that kept it from one.
 */
public interface RefundCallback {
    void onResponse(long seq, int cmd, JceStruct rsp);

    void onError(long seq, int cmd, int code, String msg);
}
