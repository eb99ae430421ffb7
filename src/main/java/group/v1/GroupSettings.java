package group.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GroupSettings extends
        GeneratedMessageLite<GroupSettings, GroupSettings.Builder> implements
        GroupSettingsOrBuilder {
    private GroupSettings() {
        groupId_ = "";
        updatedAt_ = "";
    }

    public static final int EDITGROUPSETTINGS_FIELD_NUMBER = 1;
    private boolean editGroupSettings_;

    @Override
    public boolean getEditGroupSettings() {
        return editGroupSettings_;
    }

    private void setEditGroupSettings(boolean value) {

        editGroupSettings_ = value;
    }

    private void clearEditGroupSettings() {

        editGroupSettings_ = false;
    }

    public static final int SENDNEWMESSAGES_FIELD_NUMBER = 2;
    private boolean sendNewMessages_;

    @Override
    public boolean getSendNewMessages() {
        return sendNewMessages_;
    }

    private void setSendNewMessages(boolean value) {

        sendNewMessages_ = value;
    }

    private void clearSendNewMessages() {

        sendNewMessages_ = false;
    }

    public static final int ADDOTHERMEMBERS_FIELD_NUMBER = 3;
    private boolean addOtherMembers_;

    @Override
    public boolean getAddOtherMembers() {
        return addOtherMembers_;
    }

    private void setAddOtherMembers(boolean value) {

        addOtherMembers_ = value;
    }

    private void clearAddOtherMembers() {

        addOtherMembers_ = false;
    }

    public static final int INVITEVIALINK_FIELD_NUMBER = 4;
    private boolean inviteViaLink_;

    @Override
    public boolean getInviteViaLink() {
        return inviteViaLink_;
    }

    private void setInviteViaLink(boolean value) {

        inviteViaLink_ = value;
    }

    private void clearInviteViaLink() {

        inviteViaLink_ = false;
    }

    public static final int GROUPID_FIELD_NUMBER = 5;
    private String groupId_;

    @Override
    public String getGroupId() {
        return groupId_;
    }

    @Override
    public ByteString
            getGroupIdBytes() {
        return ByteString.copyFromUtf8(groupId_);
    }

    private void setGroupId(
            String value) {
        value.getClass();

        groupId_ = value;
    }

    private void clearGroupId() {

        groupId_ = getDefaultInstance().getGroupId();
    }

    private void setGroupIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        groupId_ = value.toStringUtf8();
    }

    public static final int JOINPOLICY_FIELD_NUMBER = 6;
    private int joinPolicy_;

    @Override
    public int getJoinPolicyValue() {
        return joinPolicy_;
    }

    @Override
    public GroupJoinPolicy getJoinPolicy() {
        GroupJoinPolicy resultt = GroupJoinPolicy.forNumber(joinPolicy_);
        return resultt == null ? GroupJoinPolicy.UNRECOGNIZED : resultt;
    }

    private void setJoinPolicyValue(int value) {
        joinPolicy_ = value;
    }

    private void setJoinPolicy(GroupJoinPolicy value) {
        joinPolicy_ = value.getNumber();
    }

    private void clearJoinPolicy() {

        joinPolicy_ = 0;
    }

    public static final int UPDATEDAT_FIELD_NUMBER = 7;
    private String updatedAt_;

    @Override
    public String getUpdatedAt() {
        return updatedAt_;
    }

    @Override
    public ByteString
            getUpdatedAtBytes() {
        return ByteString.copyFromUtf8(updatedAt_);
    }

    private void setUpdatedAt(
            String value) {
        value.getClass();

        updatedAt_ = value;
    }

    private void clearUpdatedAt() {

        updatedAt_ = getDefaultInstance().getUpdatedAt();
    }

    private void setUpdatedAtBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        updatedAt_ = value.toStringUtf8();
    }

    public static GroupSettings parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupSettings parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupSettings parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupSettings parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupSettings parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupSettings parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupSettings parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupSettings parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)

            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupSettings parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupSettings parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input,
                extensionRegistry);
    }

    public static GroupSettings parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupSettings parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupSettings prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupSettings();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "editGroupSettings_",
                        "sendNewMessages_",
                        "addOtherMembers_",
                        "inviteViaLink_",
                        "groupId_",
                        "joinPolicy_",
                        "updatedAt_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0007"
                                +
                                "\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0208\u0006\f\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupSettings> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (GroupSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GroupSettings, Builder> implements
            GroupSettingsOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getEditGroupSettings() {
            return instance.getEditGroupSettings();
        }

        public Builder setEditGroupSettings(boolean value) {
            copyOnWrite();
            instance.setEditGroupSettings(value);
            return this;
        }

        public Builder clearEditGroupSettings() {
            copyOnWrite();
            instance.clearEditGroupSettings();
            return this;
        }

        @Override
        public boolean getSendNewMessages() {
            return instance.getSendNewMessages();
        }

        public Builder setSendNewMessages(boolean value) {
            copyOnWrite();
            instance.setSendNewMessages(value);
            return this;
        }

        public Builder clearSendNewMessages() {
            copyOnWrite();
            instance.clearSendNewMessages();
            return this;
        }

        @Override
        public boolean getAddOtherMembers() {
            return instance.getAddOtherMembers();
        }

        public Builder setAddOtherMembers(boolean value) {
            copyOnWrite();
            instance.setAddOtherMembers(value);
            return this;
        }

        public Builder clearAddOtherMembers() {
            copyOnWrite();
            instance.clearAddOtherMembers();
            return this;
        }

        @Override
        public boolean getInviteViaLink() {
            return instance.getInviteViaLink();
        }

        public Builder setInviteViaLink(boolean value) {
            copyOnWrite();
            instance.setInviteViaLink(value);
            return this;
        }

        public Builder clearInviteViaLink() {
            copyOnWrite();
            instance.clearInviteViaLink();
            return this;
        }

        @Override
        public String getGroupId() {
            return instance.getGroupId();
        }

        @Override
        public ByteString
                getGroupIdBytes() {
            return instance.getGroupIdBytes();
        }

        public Builder setGroupId(
                String value) {
            copyOnWrite();
            instance.setGroupId(value);
            return this;
        }

        public Builder clearGroupId() {
            copyOnWrite();
            instance.clearGroupId();
            return this;
        }

        public Builder setGroupIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGroupIdBytes(value);
            return this;
        }

        @Override
        public int getJoinPolicyValue() {
            return instance.getJoinPolicyValue();
        }

        public Builder setJoinPolicyValue(int value) {
            copyOnWrite();
            instance.setJoinPolicyValue(value);
            return this;
        }

        @Override
        public GroupJoinPolicy getJoinPolicy() {
            return instance.getJoinPolicy();
        }

        public Builder setJoinPolicy(GroupJoinPolicy value) {
            copyOnWrite();
            instance.setJoinPolicy(value);
            return this;
        }

        public Builder clearJoinPolicy() {
            copyOnWrite();
            instance.clearJoinPolicy();
            return this;
        }

        @Override
        public String getUpdatedAt() {
            return instance.getUpdatedAt();
        }

        @Override
        public ByteString
                getUpdatedAtBytes() {
            return instance.getUpdatedAtBytes();
        }

        public Builder setUpdatedAt(
                String value) {
            copyOnWrite();
            instance.setUpdatedAt(value);
            return this;
        }

        public Builder clearUpdatedAt() {
            copyOnWrite();
            instance.clearUpdatedAt();
            return this;
        }

        public Builder setUpdatedAtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUpdatedAtBytes(value);
            return this;
        }
    }

    private static final GroupSettings DEFAULT_INSTANCE;

    static {
        GroupSettings defaultInstance = new GroupSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GroupSettings.class, defaultInstance);
    }

    public static GroupSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GroupSettings> PARSER;

    public static Parser<GroupSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
