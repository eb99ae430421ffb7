/*
 * Serializes SavePushTokenRequest as a proto3 message with a string at tag 1 and a Platform at tag
 * 2. Fields holding default values are skipped, and unrecognised fields are carried through as raw
 * bytes. decode loops over tags until the reader runs out. The forward encoder writes fields in
 * ascending tag order and the reverse writer writes them backwards. encodedSize must add up
 * exactly the fields the encoders emit.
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

class PushTokenRequestAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<SavePushTokenRequest>?,
    syntax: Syntax,
    identity: SavePushTokenRequest?,
) : ProtoAdapter<SavePushTokenRequest>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): SavePushTokenRequest {
        // Starting from proto3 defaults means absent fields decode to an empty string and
        // PLATFORM_UNSPECIFIED.
        var pushToken: String = ""
        var platform: Platform = Platform.PLATFORM_UNSPECIFIED
        val unknownFields = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // nextTag returns -1 once the message's bytes are used up.
            if (tag == -1) break
            when (tag) {
                1 -> pushToken = ProtoAdapter.STRING.decode(reader)
                2 -> try {
                    platform = Platform.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // An unrecognised platform number is kept as a varint unknown field instead of
                    // failing the whole decode, so it survives re-encoding while platform stays
                    // unspecified.
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }

                else -> reader.readUnknownField(tag)
            }
        }
        return SavePushTokenRequest(
            pushToken = pushToken,
            platform = platform,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    override fun encode(writer: ProtoWriter, value: SavePushTokenRequest) {
        // Default values are omitted, so an empty token with PLATFORM_UNSPECIFIED encodes as only
        // the unknown-field bytes.
        if (value.pushToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pushToken)
        if (value.platform != Platform.PLATFORM_UNSPECIFIED) Platform.ADAPTER.encodeWithTag(
            writer,
            2,
            value.platform
        )
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: SavePushTokenRequest) {
        // ReverseProtoWriter builds output from the end, so writing unknown fields first and tag 1
        // last gives the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.platform != Platform.PLATFORM_UNSPECIFIED) Platform.ADAPTER.encodeWithTag(
            writer,
            2,
            value.platform
        )
        if (value.pushToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pushToken)
    }

    override fun encodedSize(value: SavePushTokenRequest): Int {
        var size = value.unknownFields.size
        if (value.pushToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.pushToken)
        // Uses the same default checks as encode, so the size covers exactly the bytes written.
        if (value.platform != Platform.PLATFORM_UNSPECIFIED) size += Platform.ADAPTER.encodedSizeWithTag(
            2,
            value.platform
        )
        return size
    }

    override fun redact(value: SavePushTokenRequest): SavePushTokenRequest = throw UnsupportedOperationException()
}
