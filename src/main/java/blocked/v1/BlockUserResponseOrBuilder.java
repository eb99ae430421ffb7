/*
 * Read-only view shared by BlockUserResponse and its Builder; the response has no fields, so only
 * base message methods appear.
 */
package blocked.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BlockUserResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:blocked.v1.BlockUserResponse)
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
