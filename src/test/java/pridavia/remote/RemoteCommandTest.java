/*
 * Checks that a RemoteCommand calls back exactly once. With a connected Watch,
 * GetDoorListCommand's reply arrives within three seconds of looper time and logs "0 [[]]". With
 * the watch disconnected, only the timeout exception is logged, even though a reply with the
 * command's seq is dispatched afterwards.
 */
package pridavia.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pridavia.command.GetDoorListCommand;
import watch.Watch;

/** A command to the watch calls back once: with the watch's reply, or with the timeout. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCommandTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback becomes one string, so the list shows both how many callbacks came and what
     * each carried.
     */
    private final CommandCallback record = new CommandCallback() {
        @Override
        public void onResult(long seq, int code, String[] result, Integer[] status, byte[] attach) {
            calls.add(code + " " + Arrays.toString(result));
        }

        @Override
        public void onException(long seq, int errorCode) {
            calls.add("exception " + errorCode);
        }
    };

    @Test
    public void theReplyOrElseTheTimeoutCallsBackOnce() {
        Watch watch = new Watch("00:11:22:33:44:55");
        watch.connect();
        new GetDoorListCommand().execute(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("0 [[]]"), calls);

        calls.clear();
        watch.disconnect();
        GetDoorListCommand late = new GetDoorListCommand();
        late.execute(record);
        // By the end of these two seconds of looper time the timeout has already fired, since
        // nothing is idled after the dispatch below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The late reply carries the command's seq at JCE tag 0 and 0 at tag 1. Dispatching it
        // must add no second callback.
        JceOutputStream reply = new JceOutputStream();
        reply.write(late.getSeq(), 0);
        reply.write(0, 1);
        MsgDispatcher.getInstance().dispatch(new TwsMsg(9093, reply.toByteArray(), 0), null);
        assertEquals(Arrays.asList("exception " + RemoteCommand.ERROR_TIMEOUT), calls);
    }
}
