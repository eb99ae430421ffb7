/*
 * Shared contract for the field-less request and its Builder, which carries only the basic
 * lite-message methods.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPrivacySettingsRequestOrBuilder extends MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
