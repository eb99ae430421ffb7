/*
 * Read contract shared by the by-id request and its builder: the target user id as a String or as
 * UTF-8 bytes.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetUserProfileByIdRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getTargetUserId();

    ByteString getTargetUserIdBytes();

    @Override
    boolean isInitialized();
}
