/*
 * Read-only accessors for seven privacy settings, implemented by both the message and its Builder,
 * whose getters read through to the message instance being built.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetPrivacySettingsResponseOrBuilder extends MessageLiteOrBuilder {
    String getCallsVisibility();

    /**
     * Each Bytes getter returns the UTF-8 encoding of its string, copied anew on every call.
     */
    ByteString getCallsVisibilityBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getGroupsVisibility();

    ByteString getGroupsVisibilityBytes();

    String getLastSeenVisibility();

    ByteString getLastSeenVisibilityBytes();

    String getProfilePhotoVisibility();

    ByteString getProfilePhotoVisibilityBytes();

    boolean getReadReceiptsEnabled();

    String getStatusVisibility();

    ByteString getStatusVisibilityBytes();

    boolean getTwoStepVerificationPinEnabled();

    @Override
    boolean isInitialized();
}
