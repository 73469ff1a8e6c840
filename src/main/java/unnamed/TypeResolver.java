/*
 * Looks up a KSerializerRef for a given KClass.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface TypeResolver {
    KSerializerRef resolveType(KClass type);
}
