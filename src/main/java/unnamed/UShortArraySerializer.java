/*
 * Serializes kotlin UShortArray values through the PrimitiveArraySerializer template. Each element
 * is written and read as a short through an inline element encoder or decoder for descriptor, so
 * unsigned values travel as their raw 16-bit pattern. Decoding appends to a UShortArrayBuilder one
 * element at a time, and encoding loops over the count the caller gives.
 */
package unnamed;

import kotlin.UShort;
import kotlin.UShortArray;

public final class UShortArraySerializer extends PrimitiveArraySerializer {
    /**
     * Shared instance built with UShortDescriptors.instance.
     */
    public static final UShortArraySerializer instance;

    static {
        instance = new UShortArraySerializer(UShortDescriptors.instance);
    }

    public UShortArraySerializer(KSerializerRef kSerializerRef) {
        super(kSerializerRef);
    }

    @Override // unnamed.PrimitiveArraySerializer
    public final int arraySize(Object obj) {
        short[] sArr = ((UShortArray) obj).unbox_impl();
        return UShortArray.getSize_impl(sArr);
    }

    @Override // unnamed.PrimitiveArraySerializer
    public final void readElement(Decoder3 decoder3, int i, Object obj) {
        UShortArrayBuilder uShortArrayBuilder = (UShortArrayBuilder) obj;
        short s = UShort.constructor_impl(decoder3.decodeInlineElement(descriptor, i).decodeShort());
        // Capacity is ensured before writing at position, which then advances by one. Index i only
        // selects the element to decode and does not decide where the value is placed.
        ArrayBuilder.ensureCapacityDefault(uShortArrayBuilder);
        short[] sArr = uShortArrayBuilder.buffer;
        int i2 = uShortArrayBuilder.position;
        uShortArrayBuilder.position = i2 + 1;
        UShortArray.set_01HTLdE(sArr, i2, s);
    }

    @Override // unnamed.PrimitiveArraySerializer
    public final Object toBuilder(Object obj) {
        short[] sArr = ((UShortArray) obj).unbox_impl();
        UShortArrayBuilder uShortArrayBuilder = new UShortArrayBuilder();
        // The builder starts from the existing array's shorts, with position set to its size, so
        // decoded elements are appended after the ones already present.
        uShortArrayBuilder.buffer = sArr;
        uShortArrayBuilder.position = UShortArray.getSize_impl(sArr);
        uShortArrayBuilder.ensureCapacity(10);
        return uShortArrayBuilder;
    }

    @Override // unnamed.PrimitiveArraySerializer
    public final Object emptyArray() {
        // Returns a zero-length UShortArray.
        return UShortArray.box_impl(UShortArray.constructor_impl(0));
    }

    @Override // unnamed.PrimitiveArraySerializer
    public final void writeContent(Encoder2 encoder2, Object obj, int i) {
        short[] sArr = ((UShortArray) obj).unbox_impl();
        // The caller's count i bounds the loop, so i = 3 writes the elements at indices 0, 1 and 2
        // as three shorts.
        for (int i2 = 0; i2 < i; i2++) {
            encoder2.encodeInlineElement(descriptor, i2).encodeShort(UShortArray.get_Mh2AYeg(sArr, i2));
        }
    }
}
