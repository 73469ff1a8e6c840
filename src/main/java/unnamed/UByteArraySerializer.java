/*
 * Handles Kotlin UByteArray values for a serialization base class, one unsigned byte per element.
 * Decoding works through a w12 holder whose field a holds the byte array and whose field b holds
 * the next write position.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;

public final class UByteArraySerializer extends ed1 {
    public static final UByteArraySerializer instance = new UByteArraySerializer(y12.a);

    @Override
    public final int e(Object obj) {
        byte[] bytes = ((UByteArray) obj).unbox_impl();
        bytes.getClass();
        return UByteArray.getSize_impl(bytes);
    }

    @Override
    public final void h(ss decoder, int i, Object obj) {
        w12 builder = (w12) obj;
        builder.getClass();
        // Each element is read as a signed byte and reinterpreted as unsigned, so a decoded -1
        // becomes UByte 255.
        byte value = UByte.constructor_impl(decoder.decodeInlineElement(b, i).decodeByte());
        cd1.c(builder);
        int position = builder.b;
        // b is read and then advanced, so the element lands at the old position. For example, with
        // b = 3 the byte goes to index 3 and b becomes 4.
        builder.b = position + 1;
        UByteArray.set_VurrAj0(builder.a, position, value);
    }

    @Override
    public final Object i(Object obj) {
        byte[] bytes = ((UByteArray) obj).unbox_impl();
        bytes.getClass();
        w12 builder = new w12();
        builder.a = bytes;
        // The write position starts at the full array length, so decoded elements follow the
        // existing ones instead of overwriting them.
        builder.b = UByteArray.getSize_impl(bytes);
        builder.b(10);
        return builder;
    }

    @Override
    public final Object l() {
        // Returns a new zero-length UByteArray, boxed.
        return UByteArray.box_impl(UByteArray.constructor_impl(0));
    }

    @Override
    public final void m(ts encoder, Object obj, int i) {
        byte[] bytes = ((UByteArray) obj).unbox_impl();
        encoder.getClass();
        bytes.getClass();
        // Writes only the first i elements, each as its raw signed byte; for example, i = 2 sends
        // indices 0 and 1.
        for (int index = 0; index < i; index++) {
            encoder.encodeInlineElement(b, index).encodeByte(UByteArray.get_w2LRezQ(bytes, index));
        }
    }

    public UByteArraySerializer(ds0 elementSerializer) {
        super(elementSerializer);
    }
}
