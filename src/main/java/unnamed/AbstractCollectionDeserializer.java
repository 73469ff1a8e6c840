/*
 * Provides the shared decoding routine for collection serializers, while subclasses supply the
 * builder, its starting index, capacity handling and the final conversion. The order is fixed:
 * create the builder, open the structure, fill it either sequentially or element by element, close
 * the structure, then build the result.
 */
package unnamed;

import java.util.Iterator;

// Шаблон десериализации коллекций: создаёт builder, наполняет через decodeElementIndex-цикл, финализирует buildResult.
public abstract class AbstractCollectionDeserializer implements KSerializerRef {
    @Override
    public Object deserialize(Decoder decoder) {
        return decodeCollection(decoder);
    }

    public final Object decodeCollection(Decoder decoder) {
        Object createBuilder = createBuilder();
        // Decoded element indexes are shifted by this value, so with an initial index of 3,
        // decoded elements 0 and 1 go to positions 3 and 4.
        int initialIndex = getInitialIndex(createBuilder);

        // Получаем структуру декодера
        StructureDecoder beginStructure = decoder.beginStructure(getDescriptor());

        // Если последовательное декодирование, читаем все элементы за один раз
        if (!beginStructure.decodeSequentially()) {
            // Иначе читаем каждый элемент по отдельности
            while (true) {
                int elementIndex = beginStructure.decodeElementIndex(getDescriptor());
                // A value of -1 marks the end of the elements and is the loop's only exit.
                if (elementIndex == -1) {
                    break;
                }
                readElement(beginStructure, elementIndex + initialIndex, createBuilder);
            }
        } else {
            // Декодируем всю коллекцию за один раз
            int decodeCollectionSize = beginStructure.decodeCollectionSize(getDescriptor());
            // On this path the size is known up front, so capacity is reserved before readAll
            // fills that many elements starting from the initial index.
            ensureCapacity(decodeCollectionSize, createBuilder);
            readAll(beginStructure, createBuilder, initialIndex, decodeCollectionSize);
        }

        // Closes the structure opened above before the builder is turned into the result.
        beginStructure.endStructure(getDescriptor());
        return buildResult(createBuilder);
    }

    public abstract Object createBuilder();

    public abstract int getInitialIndex(Object obj);

    public abstract void ensureCapacity(int i, Object obj);

    public abstract Iterator iterator(Object obj);

    public abstract int collectionSize(Object obj);

    public abstract void readAll(StructureDecoder structureDecoder, Object obj, int i, int i2);

    public abstract void readElement(StructureDecoder structureDecoder, int i, Object obj);

    public abstract Object toBuilder(Object obj);

    public abstract Object buildResult(Object obj);
}
