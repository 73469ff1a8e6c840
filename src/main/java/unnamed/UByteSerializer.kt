/*
 * Serializes UByte as an inline value over a single signed byte with the same 8 bits, so UByte 200
 * is written as -56 and byte -1 reads back as 255.
 */
package unnamed

object UByteSerializer : KSerializerRef<UByte> {
    override val descriptor: TypeArgument = inlineDescriptor("kotlin.UByte", ByteValueSerializer)

    override fun deserialize(decoder: Decoder2): UByte {
        return decoder.decodeInline(descriptor).decodeByte().toUByte()
    }

    override fun serialize(encoder: Encoder2, value: UByte) {
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }
}
