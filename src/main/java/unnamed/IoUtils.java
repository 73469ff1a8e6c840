package unnamed;

/** Outlined string joins: the parts in order, with nothing between them. */
public final class IoUtils {
    private IoUtils() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
