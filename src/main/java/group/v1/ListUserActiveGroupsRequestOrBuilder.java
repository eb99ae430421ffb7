/*
 * Read-only access to one user id string, shared by the request message and its builder.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ListUserActiveGroupsRequestOrBuilder extends
    MessageLiteOrBuilder {

  @java.lang.Override
  MessageLite getDefaultInstanceForType();

  String getUserId();

  /**
   * UTF-8 encoding of the same id.
   */
  ByteString
      getUserIdBytes();

  @java.lang.Override
  boolean isInitialized();
}
