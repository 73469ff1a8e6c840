package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Outlined string joins (the parts in order, with nothing between them) and a close. */
public final class IoUtils {
    private IoUtils() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Closes; the callers catch what it throws. */
    public static void close(Closeable closeable) throws IOException {
        closeable.close();
    }
}
