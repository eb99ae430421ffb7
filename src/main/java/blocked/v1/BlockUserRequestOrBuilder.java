/*
 * Read-only view of blockedId shared by BlockUserRequest and its Builder, so callers can read the
 * field from either without knowing which one they hold.
 */
package blocked.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BlockUserRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:blocked.v1.BlockUserRequest)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @return The blockedId.
   */
  String getBlockedId();
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @return The bytes for blockedId.
   */
  ByteString
      getBlockedIdBytes();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * The request has only one string field and no required fields, so this check has nothing to
   * fail on.
   */
  @Override
  boolean isInitialized();
}
