package unnamed;

/**
 * Outlined string building around int values: the value comes first, then the texts placed
 * around it.
 */
public final class GroupKeyBuilder {
    private GroupKeyBuilder() {
    }

    /** prefix + value, e.g. (8080, "http://127.0.0.1:") gives "http://127.0.0.1:8080". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix, e.g. (8080, "http://127.0.0.1:", "/health"). */
    public static String wrapped(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix, e.g. (42, "/proc/", "/cmdline") gives "/proc/42/cmdline". */
    public static String buildPath(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + first + middle + second + suffix, e.g. (2, "第", 5, "季第", "集") gives "第2季第5集". */
    public static String concat(int first, String prefix, int second, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
