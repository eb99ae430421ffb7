/*
 * Read-only view of the display name, shared by GetDisplayNameResponse and its Builder, whose
 * getters read its current instance.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetDisplayNameResponseOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getDisplayName();

    /**
     * The same name as UTF-8 bytes, encoded afresh on each call.
     */
    ByteString getDisplayNameBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
