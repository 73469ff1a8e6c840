/*
 * Deferred factory call: on invoke it passes the stored KClass to the cache's factory function and
 * wraps the result in a SerializerWrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ServiceFactoryLambda implements Function0 {
    public final ReflectionTypeCache this$0;
    public final KClass $type;

    public ServiceFactoryLambda(ReflectionTypeCache reflectionTypeCache, KClass kClass) {
        this.this$0 = reflectionTypeCache;
        this.$type = kClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // factory is cast to Function1 and its result to KSerializerRef on each call, so a wrong
        // type fails only at invoke, not at construction.
        return new SerializerWrapper((KSerializerRef) ((Function1) this.this$0.factory).invoke(this.$type));
    }
}
