/*
 * Encodes and decodes the Platform enum as a protobuf varint for Wire. decode maps the numbers 0
 * to 3 onto constants and rejects any other number, while both encode paths write the constant's
 * value field.
 */
package app.pushtoken

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PlatformAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<Platform>?,
    syntax: Syntax,
    identity: Platform?,
) : ProtoAdapter<Platform>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): Platform {
        val value = reader.readVarint32()
        // Any number outside 0..3 throws EnumConstantNotFoundException carrying the raw value,
        // which PushTokenRequestAdapter catches so it can keep that value as an unknown field.
        return when (value) {
            0 -> Platform.PLATFORM_UNSPECIFIED
            1 -> Platform.Web
            2 -> Platform.ANDROID
            3 -> Platform.IOS
            else -> throw EnumConstantNotFoundException(value, type)
        }
    }

    override fun encode(writer: ProtoWriter, value: Platform) {
        writer.writeVarint32(value.value)
    }

    override fun encode(writer: ReverseProtoWriter, value: Platform) {
        writer.writeVarint32(value.value)
    }

    /**
     * Always reports one byte, which matches the varint length only while value stays within 0 to
     * 127.
     */
    override fun encodedSize(value: Platform): Int {
        return 1
    }

    override fun redact(value: Platform): Platform = throw UnsupportedOperationException()
}
