/*
 * Validates typed input with a precompiled pattern; matches() needs the whole string to fit, so
 * null, spaces or a leading plus give false.
 */
package pridavia.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user types.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** A mainland mobile number: eleven digits, starting with 13 to 19. */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
