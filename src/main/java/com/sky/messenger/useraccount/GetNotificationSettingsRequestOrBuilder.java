/*
 * Read-only view shared by the fieldless GetNotificationSettingsRequest and its Builder, declaring
 * only the inherited default-instance and initialization checks.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetNotificationSettingsRequestOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
