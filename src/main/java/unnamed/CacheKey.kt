/*
 * Cache key whose equality and hash both combine the string key with the extras map, so two keys
 * match only when both agree by content.
 */
package unnamed

class CacheKey(
    val key: String,
    extras: Map<Any, Any>,
) {
    val extras: Map<Any, Any> = CollectionsUtil.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = extras.hashCode() + key.hashCode() * 31

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
