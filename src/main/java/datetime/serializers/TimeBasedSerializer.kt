package datetime.serializers

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object TimeBasedSerializer : KSerializer<DateTimeUnit.TimeBased> {
  override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
    buildClassSerialDescriptor("kotlinx.datetime.DateTimeUnit.TimeBased") {
      element<Long>("nanoseconds")
    }
  }

  override fun deserialize(decoder: Decoder): DateTimeUnit.TimeBased = decoder.decodeStructure(descriptor) {
    var nanoseconds: Long? = null
    // When the decoder guarantees descriptor order, one direct read of element 0 replaces the
    // loop.
    if (decodeSequentially()) {
      nanoseconds = decodeLongElement(descriptor, 0)
    } else {
      // The loop reads element indices until DECODE_DONE. A repeated field keeps its last value,
      // and any index other than 0 aborts decoding through the shared unknown-index helper.
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> nanoseconds = decodeLongElement(descriptor, 0)
          else -> throwUnknownIndexException(index)
        }
      }
    }
    // This null check separates "field absent" from any decoded long value, including 0.
    if (nanoseconds == null) throw MissingFieldException("nanoseconds", descriptor.serialName)
    DateTimeUnit.TimeBased(nanoseconds)
  }

  override fun serialize(
    encoder: Encoder,
    value: DateTimeUnit.TimeBased,
  ) = encoder.encodeStructure(descriptor) {
    // Exactly one element is written, at the same index 0 that deserialize reads back.
    encodeLongElement(descriptor, 0, value.nanoseconds)
  }
}
