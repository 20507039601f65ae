package pridavia.task2;

import TRom.AppInfoQueryRsp;
import TRom.TagQuery;

import com.qq.taf.jce.JceStruct;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.cache.ObjectCache;
import pridavia.cardstate.CardSession;
import pridavia.channel.ChannelCallback;
import pridavia.parser.AbstractResponseParser;
import pridavia.parser.AbstractResponseParser.AppTagList;
import pridavia.parser.ResponseParser;
import pridavia.request.AppInfoQueryRequest;
import pridavia.taskbase.ChannelTask;

/**
 * @class AidQueryTask
 * @brief sends the query APDUs for each aid in turn and collects the parsed responses
 */
public class AidQueryTask extends ChannelTask {
    /**
     * The cache key adds appId to this prefix, and the cached tag-to-APDU lists are shared by
     * every task for the same app.
     */
    private final String cachePrefix = "card_query_aid_";
    private JSONObject result = null;
    private AppTagList cache = null;
    private List<String> aids = null;
    private int index = -1;  // aid index

    public AidQueryTask(CardSession card, String appId, List<String> aids) {
        super(card, appId, false);
        this.aids = aids;
        this.index = 0;
        loadCache();
    }

    /**
     * Parses the response for the current aid, stores it under that aid, then moves to the next
     * aid.
     */
    private void storeResponse(String[] responses) {
        ResponseParser parser = AbstractResponseParser.create(appId);
        String aid = aids.get(index);
        // An applet with no parser gives no value for the tag.
        String ret = parser == null ? null : parser.parse(aid, responses);
        try {
            result.put(aid, ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        index += 1;
    }

    private void loadCache() {
        Object obj = ObjectCache.get(cachePrefix + appId);
        if (obj != null) {
            cache = (AppTagList) obj;
        }
        result = new JSONObject();
    }

    /**
     * Returns null when nothing is cached. index must be below aids.size().
     */
    private List<String> getCachedAids() {
        if (cache == null) {
            return null;
        }

        String aid = aids.get(index);
        return cache.getApduList(aid);
    }

    @Override
    protected int checkState() {
        return 0;
    }

    @Override
    protected int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache) {
        // This local list holds APDUs, not aids; it hides the aids field.
        List<String> aids = getCachedAids();
        // From the cache there is no server response: the cached list is used, and an aid with no
        // tag fails as it does below.
        if (fromCache) {
            if (aids == null) {
                return -1;
            }
            apdus.addAll(aids);
            return 0;
        }

        AppInfoQueryRsp e = (AppInfoQueryRsp) rsp;
        if (e.iRet != 0) {
            return e.iRet;
        }
        // An empty tag list returns -1, and in that case the cache is not replaced.
        if (e.vTagList == null || e.vTagList.size() <= 0) {
            return -1;
        }
        cache = new AppTagList(appId);
        for (TagQuery q : e.vTagList) {
            cache.putApduList(q.sTag, q.sAPDU);
        }
        ObjectCache.put(cachePrefix + appId, cache);
        // Returns -1 if the response had no tag for the current aid.
        aids = getCachedAids();
        if (aids == null) {
            return -1;
        }
        apdus.addAll(aids);
        return 0;
    }

    /**
     * @brief execute task
     * @return true, finished flag
     */
    @Override
    protected boolean execute() {
        setState(TaskState.WORKING);

        AppInfoQueryRequest req = null;
        // Once the first aid has filled the cache, later rounds send no server request.
        if (cache == null) {
            // only send request when there is no cache
            req = new AppInfoQueryRequest(head, appId);
        }
        sendRequest(req, new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                storeResponse(responses);
                // REPEAT runs execute again for the next aid until every aid has a stored
                // response.
                if (index >= aids.size()) {
                    setState(TaskState.FINISH);
                } else {
                    setState(TaskState.REPEAT);
                }
            }
            @Override
            public void onError(int code, String msg) {
                setState(TaskState.KEEP);
            }
        });
        return true;
    }

    @Override
    protected String getResult() {
        return result.toString();
    }
}
