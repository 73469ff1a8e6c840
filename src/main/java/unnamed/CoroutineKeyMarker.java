/*
 * Empty context key type; keys compare by identity since equals is inherited.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKeyMarker implements CoroutineContext.Key {}
