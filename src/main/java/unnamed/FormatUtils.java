package unnamed;

/**
 * Outlined substring and concatenation helpers. The two counts come before the text: the
 * characters cut from the end, then the start index.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** text.substring(start, text.length() - dropFromEnd), e.g. (1, 0, "a/") gives "a". */
    public static String dropLast(int dropFromEnd, int start, String text) {
        return text.substring(start, text.length() - dropFromEnd);
    }

    /** Same cut as dropLast: (2, len - 4, "123456789") gives "67". */
    public static String slice(int dropFromEnd, int start, String text) {
        return text.substring(start, text.length() - dropFromEnd);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
