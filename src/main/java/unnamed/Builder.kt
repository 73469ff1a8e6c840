/*
 * Collects per-request overrides in mutable fields, and build() turns them into an
 * ImageRequestModel, filling each null override from defaults. The secondary constructor reads a
 * model back in. Because build() keeps the unresolved overrides in RequestComponents, a copied
 * request keeps following defaults wherever the original did.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext

class Builder(val context: Context) {
    var defaults = ImageDefaults.DEFAULT
    var payload: Any? = null
    var tag: RequestTag? = null
    var key: String? = null
    var extras: Map<Any, Any> = emptyMap()
    var name: String? = null
    var dispatcher: CoroutineContext? = null
    var ioDispatcher: CoroutineContext? = null
    var callbackDispatcher: CoroutineContext? = null
    var memoryCache: MemoryCache? = null
    var diskCache: DiskCache? = null
    var listener: PrecisionMode? = null
    var policy = RequestPolicy.DEFAULT

    /**
     * Context comes from the argument, not the request. The dispatcher, cache and listener fields
     * come from request.components, which hold the values as they were before defaults were
     * applied.
     */
    constructor(request: ImageRequestModel, context: Context) : this(context) {
        this.defaults = request.defaults
        this.payload = request.payload
        this.tag = request.tag
        this.key = request.key
        this.extras = request.extras
        this.name = request.name
        this.dispatcher = request.components.dispatcher
        this.ioDispatcher = request.components.ioDispatcher
        this.callbackDispatcher = request.components.callbackDispatcher
        this.memoryCache = request.components.memoryCache
        this.diskCache = request.components.diskCache
        this.listener = request.components.listener
        this.policy = request.policy
    }

    fun build(): ImageRequestModel {
        // Built from the raw fields: with dispatcher null and defaults.dispatcher D, the model
        // gets D but components.dispatcher stays null.
        val components = RequestComponents(dispatcher, ioDispatcher, callbackDispatcher, memoryCache, diskCache, listener)
        return ImageRequestModel(
            context = context,
            payload = payload ?: EmptyPayload,
            tag = tag,
            key = key,
            extras = extras,
            name = name,
            dispatcher = dispatcher ?: defaults.dispatcher,
            ioDispatcher = ioDispatcher ?: defaults.ioDispatcher,
            callbackDispatcher = callbackDispatcher ?: defaults.callbackDispatcher,
            fileSystem = defaults.fileSystem,
            callFactory = defaults.callFactory,
            fetcherFactory = defaults.fetcherFactory,
            decoderFactory = defaults.decoderFactory,
            globalInterceptors = DefaultInterceptors.NONE,
            imageInterceptors = DefaultInterceptors.NONE,
            engineInterceptors = DefaultInterceptors.NONE,
            memoryCache = memoryCache ?: defaults.memoryCache,
            diskCache = diskCache ?: defaults.diskCache,
            listener = listener ?: defaults.listener,
            policy = policy,
            components = components,
            defaults = defaults,
        )
    }
}
