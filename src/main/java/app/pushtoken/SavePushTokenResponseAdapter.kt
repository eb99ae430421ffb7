/*
 * Wire adapter for a message with no declared fields. Every tag that is read is kept as an unknown
 * field, and encoding writes those saved bytes back unchanged, so the message survives a decode
 * and re-encode.
 */
package app.pushtoken

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SavePushTokenResponseAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<SavePushTokenResponse>?,
    syntax: Syntax,
    identity: SavePushTokenResponse?,
) : ProtoAdapter<SavePushTokenResponse>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): SavePushTokenResponse {
        val unknownFields = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            // Each tag is stored rather than dropped, so fields this message does not declare
            // still round-trip through encode.
            reader.readUnknownField(tag)
        }
        return SavePushTokenResponse(unknownFields = reader.endMessageAndGetUnknownFields(unknownFields))
    }

    override fun encode(writer: ProtoWriter, value: SavePushTokenResponse) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: SavePushTokenResponse) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encodedSize(value: SavePushTokenResponse): Int {
        // The size is just the raw unknown bytes, which is exactly what both encode methods write.
        return value.unknownFields.size
    }

    /**
     * Redaction is unsupported and always throws.
     */
    override fun redact(value: SavePushTokenResponse): SavePushTokenResponse = throw UnsupportedOperationException()
}
