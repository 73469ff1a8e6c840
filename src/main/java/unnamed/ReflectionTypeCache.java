/*
 * Memoizes values computed per Kotlin class through a factory supplied by the caller. Both lookups
 * fetch a SoftValueHolder for the class's Java class from one ClassValueCache and fill its soft
 * reference lazily under the holder's lock. The garbage collector may clear that reference, and a
 * later call then rebuilds the entry. create also keys results by the list of type arguments and
 * keeps failures as well as successes.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.Function;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ReflectionTypeCache implements TypeResolver, ParameterizedTypeResolver {
    public final Function factory;
    public final ClassValueCache cache;

    public ReflectionTypeCache(Function2 function2) {
        this.factory = function2;
        this.cache = new ClassValueCache();
    }

    public ReflectionTypeCache(Function1 function1) {
        this.factory = function1;
        this.cache = new ClassValueCache();
    }

    @Override
    public Object create(KClass kClass, ArrayList types) {
        SoftValueHolder holder = (SoftValueHolder) this.cache.get(JvmClassMappingKt.getJavaClass(kClass));
        // Double-checked: the unlocked read is the fast path, and the second read under the
        // holder's lock stops two threads from installing different ParameterizedCache objects for
        // one class.
        ParameterizedCache cachedFormat = (ParameterizedCache) holder.reference.get();
        if (cachedFormat == null) {
            synchronized (holder) {
                cachedFormat = (ParameterizedCache) holder.reference.get();
                if (cachedFormat == null) {
                    cachedFormat = new ParameterizedCache();
                    holder.reference = new SoftReference(cachedFormat);
                }
            }
        }

        // Each KType is wrapped in a TypeKey so the list can serve as a map key; the capacity hint
        // is the size of types.
        ArrayList wrappedTypes = new ArrayList<TypeKey>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (KType type : (ArrayList<KType>) types) {
            wrappedTypes.add(new TypeKey(type));
        }
        Object serializer = cachedFormat.entries.get(wrappedTypes);
        if (serializer == null) {
            Object computedResult;
            // Anything thrown by the factory is kept as a failed Result, so a failing type list is
            // not retried while the entry lives.
            try {
                Function2 function2 = (Function2) this.factory;
                Object serializerRef = function2.invoke(kClass, types);
                KSerializerRef kSerializerRef = (KSerializerRef) serializerRef;
                Result.Companion companionObject = Result.Companion;
                computedResult = Result.constructor_impl(kSerializerRef);
            } catch (Throwable exception) {
                Result.Companion companionObject = Result.Companion;
                Object failure = ResultKt.createFailure(exception);
                computedResult = Result.constructor_impl(failure);
            }

            Result resultToCache = Result.box_impl(computedResult);
            // If another thread stored a result for the same key in the meantime, that earlier one
            // is kept and returned instead of this one.
            Object previousEntry = cachedFormat.entries.putIfAbsent(wrappedTypes, resultToCache);
            serializer = previousEntry != null ? previousEntry : resultToCache;
        }

        // Gives back the raw Result value: the factory's KSerializerRef on success, or a failure
        // object on failure, which is not thrown.
        return ((Result) serializer).unbox_impl();
    }

    @Override
    public KSerializerRef resolveType(KClass kClass) {
        SoftValueHolder holder = (SoftValueHolder) this.cache.get(JvmClassMappingKt.getJavaClass(kClass));
        Object cached = holder.reference.get();
        if (cached == null) {
            // The lambda is built before locking but runs only if the reference is still empty
            // under the lock.
            ServiceFactoryLambda factoryLambda = new ServiceFactoryLambda(this, kClass);
            synchronized (holder) {
                cached = holder.reference.get();
                if (cached == null) {
                    cached = factoryLambda.invoke();
                    holder.reference = new SoftReference(cached);
                }
            }
        }
        return ((SerializerHolder) cached).serializer;
    }
}
