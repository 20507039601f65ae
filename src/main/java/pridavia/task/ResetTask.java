/*
 * Resets an applet by sending one ResetRequest instead of running card steps. Replies are matched
 * to the request by its sequence number, so callbacks for other requests are ignored. Success is
 * reported as "result:" followed by the response's iRet, e.g. "result:0".
 */
package pridavia.task;

import TRom.ResetRsp;

import com.qq.taf.jce.JceStruct;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.facade.ResultCallback;
import pridavia.request.ResetRequest;

public class ResetTask extends BaseTask
{
    private String aid = null;
    private ResultCallback callback = null;

    public ResetTask(CardSession session, String aid)
    {
        super(session);
        this.aid = aid;
        // Captured here because execute returns false, so BaseTask's chain listener never reports
        // for this task.
        this.callback = session.getChannel();
    }

    @Override
    protected boolean execute()
    {
        ResetRequest request = new ResetRequest(session, aid);
        final long seq = request.generateSeq();
        request.send(new RefundCallback()
        {
            @Override
            public void onError(long originator, int cmd, int code, String msg)
            {
                if (seq == originator && callback != null)
                {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onResponse(long originator, int cmd, JceStruct si)
            {
                if (seq == originator)
                {
                    ResetRsp rsp = (ResetRsp) si;
                    if (callback != null)
                    {
                        callback.onSuccess("result:" + rsp.iRet);
                    }
                }
            }
        });

        // False tells BaseTask there is no chain to start; the result arrives later through the
        // request callback.
        return false;
    }

}
