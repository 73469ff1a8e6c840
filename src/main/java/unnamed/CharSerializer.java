/*
 * Serializes a single char by writing it through the encoder and reading it back as a boxed
 * Character, with one shared primitive descriptor describing the type.
 */
package unnamed;

public final class CharSerializer implements KSerializerRef {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKinds.CHAR);

    @Override
    public final Object deserialize(Decoder2 decoder2) {
        // Throws NullPointerException on a null decoder before any character is read.
        decoder2.getClass();
        return Character.valueOf(decoder2.decodeChar());
    }

    @Override
    public final TypeArgument getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A value that is not a Character fails the cast with ClassCastException before the
        // encoder is touched.
        encoder.encodeChar(((Character) obj).charValue());
    }
}
