package unnamed;

/**
 * Shared state of the players' network speed reading ({@link ExoPlayerWrapper#getTcpSpeed()}): the
 * received-bytes count and the time of the previous reading.
 */
public final class ResultHelper {
    public static long lastTimeMillis;
    public static long lastRxBytes;

    private ResultHelper() {
    }
}
