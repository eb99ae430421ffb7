/*
 * Shared read view of the request message and its builder, giving both ID fields as strings.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TransferOwnershipRequestOrBuilder extends MessageLiteOrBuilder {
  @Override
  MessageLite getDefaultInstanceForType();

  String getGroupId();

  /**
   * The same value encoded as UTF-8 bytes.
   */
  ByteString getGroupIdBytes();

  String getNewOwnerId();

  ByteString getNewOwnerIdBytes();

  @Override
  boolean isInitialized();
}
