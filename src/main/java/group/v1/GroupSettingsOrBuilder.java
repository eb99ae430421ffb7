/*
 * Read-only accessors shared by GroupSettings and its Builder, so callers read four boolean flags,
 * the group id, join policy and updated-at text from either.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface
GroupSettingsOrBuilder extends
        MessageLiteOrBuilder {

    boolean getEditGroupSettings();

    boolean getSendNewMessages();

    boolean getAddOtherMembers();

    boolean getInviteViaLink();

    String getGroupId();

    ByteString
            getGroupIdBytes();

    /**
     * Raw stored number; getJoinPolicy maps numbers it does not know to UNRECOGNIZED.
     */
    int getJoinPolicyValue();

    GroupJoinPolicy getJoinPolicy();

    String getUpdatedAt();

    ByteString
            getUpdatedAtBytes();

    @Override
    MessageLite
            getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
