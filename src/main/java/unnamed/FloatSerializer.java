/*
 * Converts a float to and from a value encoder and decoder, under a descriptor named kotlin.Float
 * with the FLOAT kind. INSTANCE and descriptor are shared static values.
 */
package unnamed;

public final class FloatSerializer implements KSerializerRef {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Float", PrimitiveTypeKind.FLOAT);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeFloat();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // Any Number is accepted and narrowed with floatValue, so the Double 1.5 is written as
        // 1.5f. A value that is not a Number throws a ClassCastException.
        encoder.encodeFloat(((Number) value).floatValue());
    }
}
