/*
 * Read-only view of the target user ID, shared by GetDisplayNameRequest and its Builder, whose
 * getters read its current instance.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetDisplayNameRequestOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getTargetUserId();

    /**
     * The same ID as UTF-8 bytes, encoded afresh on each call.
     */
    ByteString getTargetUserIdBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
