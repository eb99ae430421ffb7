/*
 * Gives UnblockUserRequest and its Builder one shared read-only view of the blockedId field.
 */
package blocked.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UnblockUserRequestOrBuilder extends MessageLiteOrBuilder {
    /**
     * Empty when never set.
     */
    String getBlockedId();

    /**
     * Re-encoded as UTF-8 on every call.
     */
    ByteString getBlockedIdBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
