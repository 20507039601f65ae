/*
 * Parser whose parse returns null for every tag and response.
 */
package pridavia.parser;

public class NullParser extends AbstractResponseParser {
    @Override
    public String parse(String tag, String[] resp) {
        return null;
    }
}
