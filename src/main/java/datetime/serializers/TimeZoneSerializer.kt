/*
 * Writes a time zone as its bare id string and rebuilds it by resolving that string with
 * TimeZone.of, so the zone travels as a string primitive, not as an object. The file also defines
 * the unknown-index helper that the month-based and time-based serializers call when decoding
 * meets an unexpected element.
 */
package datetime.serializers

import kotlinx.datetime.TimeZone
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
public object TimeZoneSerializer : KSerializer<TimeZone> {
  /**
   * Because the kind is STRING, formats treat the value as a plain string, not as an object.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.TimeZone", PrimitiveKind.STRING)

  /**
   * An id that TimeZone.of cannot resolve makes decoding fail with that call's exception.
   */
  override fun deserialize(decoder: Decoder): TimeZone = TimeZone.of(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: TimeZone) {
    encoder.encodeString(value.id)
  }
}

/** Decoding met an element index the descriptor does not have. */
internal fun throwUnknownIndexException(index: Int): Nothing = throw kotlinx.serialization.SerializationException("An unknown field for index $index")
