/*
 * Contract turning a tag and an array of response strings into one string.
 */
package pridavia.parser;

public interface ResponseParser {

    String parse(String tag, String[] resp);
}
