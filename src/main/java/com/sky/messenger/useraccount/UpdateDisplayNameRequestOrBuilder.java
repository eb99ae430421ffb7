/*
 * Read-side interface for the message and its builder, exposing one string field as text and as
 * UTF-8 bytes.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateDisplayNameRequestOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The displayName.
   */
  String getDisplayName();
  /**
   * @return The bytes for displayName.
   */
  ByteString
      getDisplayNameBytes();
}
