/*
 * Serializes UIntArray values element by element, using the shared singleton INSTANCE built on
 * UIntSerializer. Each element is encoded as a plain int through the inline element descriptor.
 * For decoding, empty and toBuilder supply a UIntArrayBuilder that readElement appends to.
 */
package unnamed;

import kotlin.UInt;
import kotlin.UIntArray;

public final class UIntArraySerializer extends PrimitiveArraySerializer {
    public static final UIntArraySerializer INSTANCE;

    static {
        INSTANCE = new UIntArraySerializer(UIntSerializer.INSTANCE);
    }

    @Override
    public final Object empty() {
        return UIntArray.box_impl(UIntArray.constructor_impl(0));
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] array = ((UIntArray) obj).unbox_impl();
        return UIntArray.getSize_impl(array);
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] array = ((UIntArray) obj).unbox_impl();
        UIntArrayBuilder builder = new UIntArrayBuilder();
        // The builder takes the unboxed array itself as its buffer. Setting position to the
        // current size makes later reads append after the existing elements, and capacity for 10
        // is then requested.
        builder.buffer = array;
        builder.position = UIntArray.getSize_impl(array);
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int size) {
        int[] content = ((UIntArray) obj).unbox_impl();
        int index = 0;
        // Elements 0 to size - 1 are written in index order, and size comes from the caller rather
        // than the array.
        while (index < size) {
            encoder.encodeInlineElement(descriptor, index).encodeInt(UIntArray.get_pVg5ArA(content, index));
            index++;
        }
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object obj) {
        UIntArrayBuilder builder = (UIntArrayBuilder) obj;
        // UInt.constructor_impl keeps the int's bit pattern, so a decoded -1 is stored as
        // 4294967295u.
        int value = UInt.constructor_impl(decoder.decodeInlineElement(descriptor, index).decodeInt());
        // Capacity is ensured before the write. The value then lands at position, which advances
        // by one; for example, position 3 stores at index 3 and becomes 4.
        BuilderChecks.ensureCapacity(builder);
        UIntArray.set_VXSXFK8(builder.buffer, builder.position++, value);
    }

    public UIntArraySerializer(KSerializerRef elementSerializer) {
        super(elementSerializer);
    }
}
