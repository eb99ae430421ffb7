/*
 * Immutable value holding a token string and a Platform, tied to PushTokenRequestAdapter through
 * the companion ADAPTER that the Message base uses. Equality and hashing cover both fields plus
 * the preserved unknown bytes. toString prints both fields with the token escaped.
 */
package app.pushtoken

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import okio.ByteString

class SavePushTokenRequest(
    val pushToken: String,
    val platform: Platform,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SavePushTokenRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, so newBuilder always throws.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SavePushTokenRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (pushToken != other.pushToken) return false
        return platform == other.platform
    }

    override fun hashCode(): Int {
        // super.hashCode caches the hash, with 0 meaning not yet computed, so a hash that really
        // is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pushToken.hashCode()
            result = result * 37 + platform.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        val field1 = pushToken
        // Escapes the characters that delimit the output.
        val escaped = StringBuilder(field1.length)
        for (c in field1) {
            // A backslash goes before each of , [ ] { } and \ so the token cannot break the list
            // format; for example, a,b prints as a\,b.
            if (c in ",[]{}\\") escaped.append('\\')
            escaped.append(c)
        }
        result += """pushToken=$escaped"""
        val field2 = platform
        result += """platform=$field2"""
        return result.joinToString(prefix = "SavePushTokenRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: PushTokenRequestAdapter = PushTokenRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SavePushTokenRequest::class,
            Syntax.PROTO_3,
            null,
        )
    }
}
