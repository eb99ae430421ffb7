/*
 * Read access to the single bio text of a bio update request, shared by the request and its
 * builder so either can be read.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateBioRequestOrBuilder extends MessageLiteOrBuilder {
    String getBio();

    ByteString getBioBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
