/*
 * Converts a month-based date-time unit to and from a structure with one int field, "months", so
 * any kotlinx.serialization format writes it as a one-entry object. Decoding reads the field
 * either in sequential mode or through an index loop, and it fails when the field never arrives.
 */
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
internal object MonthBasedSerializer : KSerializer<DateTimeUnit.MonthBased> {
  /**
   * The descriptor is built lazily with PUBLICATION mode, so racing threads may each build it but
   * all see one published value. Element index 0 is "months", and both methods below rely on that
   * index.
   */
  override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
    buildClassSerialDescriptor("kotlinx.datetime.DateTimeUnit.MonthBased") {
      element<Int>("months")
    }
  }

  override fun deserialize(decoder: Decoder): DateTimeUnit.MonthBased = decoder.decodeStructure(descriptor) {
    var months: Int? = null
    // Formats that promise elements in descriptor order report true here, so index 0 is read
    // directly and the index loop is skipped.
    if (decodeSequentially()) {
      months = decodeIntElement(descriptor, 0)
    } else {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          // If "months" appears twice, the later value overwrites the earlier one, so the last one
          // wins.
          0 -> months = decodeIntElement(descriptor, 0)
          else -> throwUnknownIndexException(index)
        }
      }
    }
    // Input with no months entry, for example an empty JSON object, reaches here with months still
    // null.
    if (months == null) throw MissingFieldException("months", descriptor.serialName)
    DateTimeUnit.MonthBased(months)
  }

  override fun serialize(
    encoder: Encoder,
    value: DateTimeUnit.MonthBased
  ) = encoder.encodeStructure(descriptor) {
    encodeIntElement(descriptor, 0, value.months)
  }
}
