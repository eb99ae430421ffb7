/*
 * Read-only view shared by the request message and its Builder, so either one can supply the
 * push-notification flag.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateNotificationSettingsRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    boolean getPushNotificationsEnabled();

    @Override
    boolean isInitialized();
}
