package app.pushtoken

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The device platform a push token is registered for (proto3 enum, numbers 0 to 3), written by
 * [PlatformAdapter].
 */
enum class Platform(override val value: Int) : WireEnum {
    PLATFORM_UNSPECIFIED(0),
    Web(1),
    ANDROID(2),
    IOS(3);

    companion object {
        @JvmField
        val ADAPTER: PlatformAdapter = PlatformAdapter(FieldEncoding.VARINT, Platform::class, Syntax.PROTO_3, PLATFORM_UNSPECIFIED)
    }
}
