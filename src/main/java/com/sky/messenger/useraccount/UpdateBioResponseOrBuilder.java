/*
 * Read-side interface shared by the message and its builder, with no field accessors to declare.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateBioResponseOrBuilder extends
    MessageLiteOrBuilder {
}
