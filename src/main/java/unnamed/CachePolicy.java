/*
 * Five constants naming cache choices; the enum itself carries no behavior.
 */
package unnamed;

public enum CachePolicy {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
