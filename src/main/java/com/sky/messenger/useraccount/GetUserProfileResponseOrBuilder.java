/*
 * Read access to a profile's display name, username, bio and birth date, shared by the message and
 * its builder so callers can read either.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetUserProfileResponseOrBuilder extends MessageLiteOrBuilder {
    String getBio();

    /**
     * Returns the bio as UTF-8 bytes; an unset bio gives empty text.
     */
    ByteString getBioBytes();

    String getBirthDate();

    ByteString getBirthDateBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getDisplayName();

    ByteString getDisplayNameBytes();

    String getUsername();

    ByteString getUsernameBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
