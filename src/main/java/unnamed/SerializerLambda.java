/*
 * Providers of lazily computed serializer data, each reading the collector it was built with. Kind
 * 0 yields the generated serializer's child serializers. Kind 1 yields the descriptors of its
 * type-parameter serializers. Any other kind combines the collector with its type arguments.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SerializerLambda implements Function0 {
    public final int kind;
    public final EnumNameCollector collector;

    public SerializerLambda(EnumNameCollector collector, int kind) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EnumNameCollector collector = this.collector;
        switch (this.kind) {
            case 0: {
                ClassSerializer classSerializer = collector.generatedSerializer;
                KSerializerRef[] childSerializers = classSerializer != null ? classSerializer.childSerializers() : null;
                // With no generated serializer, or one that returns null, the shared
                // HtmlEscaper.EMPTY_SERIALIZERS array is returned instead.
                return childSerializers == null ? HtmlEscaper.EMPTY_SERIALIZERS : childSerializers;
            }
            case 1: {
                ClassSerializer classSerializer = collector.generatedSerializer;
                KSerializerRef[] typeSerializers = classSerializer != null ? classSerializer.typeParametersSerializers() : null;
                ArrayList descriptors;
                if (typeSerializers != null) {
                    // Sized to the array and holding one descriptor per serializer, in order; a
                    // null array leaves the list null, and ResultHelper.toDescriptorArray receives
                    // that null.
                    descriptors = new ArrayList<>(typeSerializers.length);
                    for (KSerializerRef serializer : typeSerializers) {
                        descriptors.add(serializer.getDescriptor());
                    }
                } else {
                    descriptors = null;
                }
                return ResultHelper.toDescriptorArray(descriptors);
            }
            default:
                // Reads typeArguments through getValue on every call and casts the result to
                // TypeArgument[].
                return HtmlEscaper.combine(collector, (TypeArgument[]) collector.typeArguments.getValue());
        }
    }
}
