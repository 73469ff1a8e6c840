/*
 * Serializes Kotlin Int values through one shared instance. It reads with decodeInt, writes with
 * encodeInt, and describes itself with a primitive descriptor named "kotlin.Int".
 */
package unnamed;

public final class IntSerializer implements KSerializerRef {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Int", BufferPool.pool6);

    @Override
    public final Object deserialize(Decoder2 decoder) {
        // A null decoder throws NullPointerException here, before any read.
        decoder.getClass();
        return Integer.valueOf(decoder.decodeInt());
    }

    @Override
    public final TypeArgument getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and truncates it through intValue, e.g. a Long of 4294967297 is
        // written as 1. A null value throws NullPointerException.
        encoder.encodeInt(((Number) obj).intValue());
    }
}
