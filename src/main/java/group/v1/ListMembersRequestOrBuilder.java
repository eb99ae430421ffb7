/*
 * Read-only view of the group id shared by ListMembersRequest and its Builder.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface
ListMembersRequestOrBuilder extends
        MessageLiteOrBuilder {

    String getGroupId();

    /**
     * Fresh UTF-8 encoding of the id on each call.
     */
    ByteString
            getGroupIdBytes();

    @Override
    MessageLite
            getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
