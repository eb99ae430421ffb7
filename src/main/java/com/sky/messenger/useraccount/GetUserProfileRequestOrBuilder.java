/*
 * Read view shared by the empty request message and its builder; it adds no accessors.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetUserProfileRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
