/*
 * Shared read-side interface for the message and its builder, with no accessors.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateDisplayNameResponseOrBuilder extends
    MessageLiteOrBuilder {
}
