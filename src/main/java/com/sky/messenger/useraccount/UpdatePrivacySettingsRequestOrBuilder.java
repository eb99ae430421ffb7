/*
 * Read-only view of a privacy-settings update, implemented by both the message and its Builder, so
 * callers can read the same fields from either.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdatePrivacySettingsRequestOrBuilder extends MessageLiteOrBuilder {
    String getCallsVisibility();

    /**
     * Returns the same text as getCallsVisibility as UTF-8 bytes; the message builds a new
     * ByteString on every call.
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
