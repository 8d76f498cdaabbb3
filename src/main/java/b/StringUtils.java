/*
 * Builds random strings from the 62 ASCII letters and digits with one shared Random.
 */
package b;

import java.util.Random;

// String helpers.
public class StringUtils {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /**
     * Draws each character independently; length 0 gives an empty string, and a negative length
     * throws in the StringBuilder constructor.
     */
    public static String randomString(final int length) {
        final StringBuilder randomText = new StringBuilder(length);
        for (int i = 0; i < length; ++i) {
            randomText.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return randomText.toString();
    }
}
