/*
 * Message with no fields whose only content is the unknown-field bytes, which equals and hashCode
 * compare. The companion ADAPTER encodes and decodes it.
 */
package app.pushtoken

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import okio.ByteString

class SavePushTokenResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SavePushTokenResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SavePushTokenResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the request, the hash is not cached in super.hashCode but recomputed from the bytes
     * on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * toString leaves out the unknown fields, so two unequal responses print the same.
     */
    override fun toString(): String = "SavePushTokenResponse{}"

    companion object {
        @JvmField
        val ADAPTER: SavePushTokenResponseAdapter = SavePushTokenResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SavePushTokenResponse::class,
            Syntax.PROTO_3,
            null,
        )
    }
}
