/*
 * Read-only contract that both the message and its Builder implement, so callers can read either
 * form the same way.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetNotificationSettingsResponseOrBuilder extends MessageLiteOrBuilder {
  /**
   * Returns false when the flag was never set or was cleared.
   */
  boolean getPushNotificationsEnabled();

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
