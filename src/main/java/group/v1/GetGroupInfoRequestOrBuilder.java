/*
 * Read-only view of the group ID shared by GetGroupInfoRequest and its Builder, so callers read it
 * the same way before or after building.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetGroupInfoRequestOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * group ID
     * </pre>
     */
    String getGroupId();

    /**
     * <pre>
     * group ID
     * </pre>
     */
    ByteString getGroupIdBytes();

    @Override
    boolean isInitialized();

    @Override
    MessageLite getDefaultInstanceForType();
}
