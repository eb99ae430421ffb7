/*
 * Read-only view shared by UpdateGroupSettingsRequest and its Builder, whose getters forward to
 * the instance being built.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateGroupSettingsRequestOrBuilder extends MessageLiteOrBuilder {
    boolean getAddOtherMembers();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean getEditGroupSettings();

    String getGroupId();

    ByteString getGroupIdBytes();

    boolean getInviteViaLink();

    /**
     * Unknown stored numbers map to UNRECOGNIZED, while getJoinPolicyValue keeps the raw number.
     */
    GroupJoinPolicy getJoinPolicy();

    int getJoinPolicyValue();

    boolean getSendNewMessages();

    /**
     * Each has method tests one presence bit, and group id has none.
     */
    boolean hasAddOtherMembers();

    boolean hasEditGroupSettings();

    boolean hasInviteViaLink();

    boolean hasJoinPolicy();

    boolean hasSendNewMessages();

    @Override
    boolean isInitialized();
}
