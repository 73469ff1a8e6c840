package unnamed

/**
 * Holds once at least one subscriber is counted.
 */
class SubscriptionCountCheck : suspend (Int) -> Boolean {
    /**
     * Zero or a negative count keeps the wait going; one ends it.
     */
    override suspend operator fun invoke(count: Int): Boolean = count > 0
}
