/*
 * Exposes the kotlinx.serialization serializer of NotificationUtilsImpl$CachedMessage through its
 * shared instance.
 */
package utils.notification;

import kotlinx.serialization.KSerializer;

public final class CachedMessageSerializers {
    public final KSerializer<NotificationUtilsImpl$CachedMessage> serializer() {
        return NotificationUtilsImpl$CachedMessage.$serializer.INSTANCE;
    }
}
