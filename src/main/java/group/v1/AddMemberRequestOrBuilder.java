/*
 * Read-only accessors shared by the message and its builder: a group id, as text or UTF-8 bytes,
 * and an indexed list of user ids.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AddMemberRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getGroupId();

    ByteString getGroupIdBytes();

    /**
     * The index must be below getUserIdsCount(); the message reads it straight from its list.
     */
    String getUserIds(int i);

    ByteString getUserIdsBytes(int i);

    int getUserIdsCount();

    List<String> getUserIdsList();

    @Override
    boolean isInitialized();
}
