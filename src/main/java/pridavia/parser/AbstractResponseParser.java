/*
 * Selects a ResponseParser implementation from an applet AID, and holds a serializable mapping
 * from tag names to lists of APDU command strings.
 */
package pridavia.parser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractResponseParser implements ResponseParser {

    /**
     * Matches the AID case-insensitively against three fixed values. Any other AID, including
     * null, yields null, so callers must check the result before use.
     */
    public static ResponseParser create(String aid) {
            AbstractResponseParser parser = null;
            if ("111111111".equalsIgnoreCase(aid)) {
                parser = new StubParser();
            } else if ("2222222222".equalsIgnoreCase(aid)) {
                parser = new NullParser();
            } else if ("9156000014010001".equalsIgnoreCase(aid)) {
                parser = new CardDataParser();
            }
            return parser;
    }


    public static class AppTagList implements Serializable {

        private static final long serialVersionUID = 802952981743012968L;
        private String aid = null;
        /**
         * Keyed by tag. Putting the same tag again replaces its list, and looking up an absent tag
         * returns null.
         */
        private HashMap<String, List<String>> mTagApduList;

        public AppTagList(String aid) {
            this.aid = aid;
            mTagApduList = new HashMap<>();
        }

        public List<String> getApduList(String tag) {
            return mTagApduList.get(tag);
        }

        public void putApduList(String tag, List<String> apduList) {
            mTagApduList.put(tag, apduList);
        }
    }
}
