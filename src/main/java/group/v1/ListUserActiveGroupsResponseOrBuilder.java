/*
 * Read-only access to a list of group id strings, shared by the message and its builder: by index
 * as text or bytes, the count, or the whole list.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListUserActiveGroupsResponseOrBuilder extends MessageLiteOrBuilder {
    String getGroupIds(int i);

    ByteString getGroupIdsBytes(int i);

    int getGroupIdsCount();

    List<String> getGroupIdsList();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
