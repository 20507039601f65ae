/*
 * Parser whose parse returns null for every tag, including "amount".
 */
package pridavia.parser;

public class StubParser extends AbstractResponseParser {
    @Override
    public String parse(String tag, String[] resp) {
        if (tag.equalsIgnoreCase("amount"))
            return null;
        return null;
    }
}
