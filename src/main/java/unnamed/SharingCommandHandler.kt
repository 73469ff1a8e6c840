/*
 * Applies one sharing command to a shared flow: START collects upstream into it, STOP does
 * nothing, and a reset either clears the replay cache or emits the initial value.
 */
package unnamed

/**
 * Carries out each [SharingCommand] on [shared].
 */
class SharingCommandHandler(
    private val upstream: ValueFlow,
    private val shared: SharedFlowChannel,
    private val initialValue: Any?
) : suspend (SharingCommand) -> Unit {
    override suspend operator fun invoke(cmd: SharingCommand) {
        when (cmd) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // NO_VALUE marks that no initial value was given, so the cache is cleared instead
                // of emitting the marker.
                if (initialValue === DispatchKt.NO_VALUE) shared.resetReplayCache()
                else shared.tryEmit(initialValue)
            }
        }
    }
}
