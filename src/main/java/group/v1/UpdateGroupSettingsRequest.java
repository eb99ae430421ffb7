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

public final class UpdateGroupSettingsRequest extends GeneratedMessageLite<UpdateGroupSettingsRequest, UpdateGroupSettingsRequest.Builder> implements UpdateGroupSettingsRequestOrBuilder {
    public static final int ADDOTHERMEMBERS_FIELD_NUMBER = 6;
    private static final UpdateGroupSettingsRequest DEFAULT_INSTANCE;
    public static final int EDITGROUPSETTINGS_FIELD_NUMBER = 4;
    public static final int GROUPID_FIELD_NUMBER = 1;
    public static final int INVITEVIALINK_FIELD_NUMBER = 7;
    public static final int JOINPOLICY_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int SENDNEWMESSAGES_FIELD_NUMBER = 5;
    private boolean addOtherMembers_;
    private int bitField0_;
    private boolean editGroupSettings_;
    private boolean inviteViaLink_;
    private int joinPolicy_;
    private boolean sendNewMessages_;
    private String groupId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateGroupSettingsRequest, Builder> implements UpdateGroupSettingsRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearAddOtherMembers() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearAddOtherMembers3((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        public Builder clearEditGroupSettings() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearEditGroupSettings3((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        public Builder clearGroupId() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearGroupId4((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        public Builder clearInviteViaLink() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearInviteViaLink3((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        public Builder clearJoinPolicy() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearJoinPolicy3((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        public Builder clearSendNewMessages() {
            copyOnWrite();
            UpdateGroupSettingsRequest.clearSendNewMessages3((UpdateGroupSettingsRequest) this.instance);
            return this;
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean getAddOtherMembers() {
            return ((UpdateGroupSettingsRequest) this.instance).getAddOtherMembers();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean getEditGroupSettings() {
            return ((UpdateGroupSettingsRequest) this.instance).getEditGroupSettings();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public String getGroupId() {
            return ((UpdateGroupSettingsRequest) this.instance).getGroupId();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public ByteString getGroupIdBytes() {
            return ((UpdateGroupSettingsRequest) this.instance).getGroupIdBytes();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean getInviteViaLink() {
            return ((UpdateGroupSettingsRequest) this.instance).getInviteViaLink();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public GroupJoinPolicy getJoinPolicy() {
            return ((UpdateGroupSettingsRequest) this.instance).getJoinPolicy();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public int getJoinPolicyValue() {
            return ((UpdateGroupSettingsRequest) this.instance).getJoinPolicyValue();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean getSendNewMessages() {
            return ((UpdateGroupSettingsRequest) this.instance).getSendNewMessages();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean hasAddOtherMembers() {
            return ((UpdateGroupSettingsRequest) this.instance).hasAddOtherMembers();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean hasEditGroupSettings() {
            return ((UpdateGroupSettingsRequest) this.instance).hasEditGroupSettings();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean hasInviteViaLink() {
            return ((UpdateGroupSettingsRequest) this.instance).hasInviteViaLink();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean hasJoinPolicy() {
            return ((UpdateGroupSettingsRequest) this.instance).hasJoinPolicy();
        }

        @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
        public boolean hasSendNewMessages() {
            return ((UpdateGroupSettingsRequest) this.instance).hasSendNewMessages();
        }

        public Builder setAddOtherMembers(boolean value) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setAddOtherMembers3((UpdateGroupSettingsRequest) this.instance, value);
            return this;
        }

        public Builder setEditGroupSettings(boolean value) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setEditGroupSettings3((UpdateGroupSettingsRequest) this.instance, value);
            return this;
        }

        public Builder setGroupId(String str) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setGroupId4((UpdateGroupSettingsRequest) this.instance, str);
            return this;
        }

        public Builder setGroupIdBytes(ByteString bytes) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setGroupIdBytes4((UpdateGroupSettingsRequest) this.instance, bytes);
            return this;
        }

        public Builder setInviteViaLink(boolean value) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setInviteViaLink3((UpdateGroupSettingsRequest) this.instance, value);
            return this;
        }

        public Builder setJoinPolicy(GroupJoinPolicy groupJoinPolicy) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setJoinPolicy3((UpdateGroupSettingsRequest) this.instance, groupJoinPolicy);
            return this;
        }

        public Builder setJoinPolicyValue(int i) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setJoinPolicyValue3((UpdateGroupSettingsRequest) this.instance, i);
            return this;
        }

        public Builder setSendNewMessages(boolean value) {
            copyOnWrite();
            UpdateGroupSettingsRequest.setSendNewMessages3((UpdateGroupSettingsRequest) this.instance, value);
            return this;
        }

        private Builder() {
            super(UpdateGroupSettingsRequest.getDefaultInstanceForBuilder());
        }
    }

    private UpdateGroupSettingsRequest() {
    }

    private void clearAddOtherMembers() {
        this.bitField0_ &= -9;
        this.addOtherMembers_ = false;
    }

    private void clearEditGroupSettings() {
        this.bitField0_ &= -3;
        this.editGroupSettings_ = false;
    }

    private void clearGroupId() {
        this.groupId_ = getDefaultInstance().getGroupId();
    }

    private void clearInviteViaLink() {
        this.bitField0_ &= -17;
        this.inviteViaLink_ = false;
    }

    private void clearJoinPolicy() {
        this.bitField0_ &= -2;
        this.joinPolicy_ = 0;
    }

    private void clearSendNewMessages() {
        this.bitField0_ &= -5;
        this.sendNewMessages_ = false;
    }

    public static void clearAddOtherMembers3(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearAddOtherMembers();
    }

    public static void clearEditGroupSettings3(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearEditGroupSettings();
    }

    public static void clearGroupId4(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearGroupId();
    }

    public static void clearInviteViaLink3(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearInviteViaLink();
    }

    public static void clearJoinPolicy3(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearJoinPolicy();
    }

    public static void clearSendNewMessages3(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        updateGroupSettingsRequest.clearSendNewMessages();
    }

    public static UpdateGroupSettingsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setAddOtherMembers(boolean value) {
        this.bitField0_ |= 8;
        this.addOtherMembers_ = value;
    }

    private void setEditGroupSettings(boolean value) {
        this.bitField0_ |= 2;
        this.editGroupSettings_ = value;
    }

    private void setGroupId(String str) {
        str.getClass();
        this.groupId_ = str;
    }

    private void setGroupIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.groupId_ = bytes.toStringUtf8();
    }

    private void setInviteViaLink(boolean value) {
        this.bitField0_ |= 16;
        this.inviteViaLink_ = value;
    }

    private void setJoinPolicy(GroupJoinPolicy groupJoinPolicy) {
        this.joinPolicy_ = groupJoinPolicy.getNumber();
        this.bitField0_ |= 1;
    }

    private void setJoinPolicyValue(int i) {
        this.bitField0_ |= 1;
        this.joinPolicy_ = i;
    }

    private void setSendNewMessages(boolean value) {
        this.bitField0_ |= 4;
        this.sendNewMessages_ = value;
    }

    public static void setAddOtherMembers3(UpdateGroupSettingsRequest updateGroupSettingsRequest, boolean value) {
        updateGroupSettingsRequest.setAddOtherMembers(value);
    }

    public static void setEditGroupSettings3(UpdateGroupSettingsRequest updateGroupSettingsRequest, boolean value) {
        updateGroupSettingsRequest.setEditGroupSettings(value);
    }

    public static void setGroupId4(UpdateGroupSettingsRequest updateGroupSettingsRequest, String str) {
        updateGroupSettingsRequest.setGroupId(str);
    }

    public static void setGroupIdBytes4(UpdateGroupSettingsRequest updateGroupSettingsRequest, ByteString bytes) {
        updateGroupSettingsRequest.setGroupIdBytes(bytes);
    }

    public static void setInviteViaLink3(UpdateGroupSettingsRequest updateGroupSettingsRequest, boolean value) {
        updateGroupSettingsRequest.setInviteViaLink(value);
    }

    public static void setJoinPolicy3(UpdateGroupSettingsRequest updateGroupSettingsRequest, GroupJoinPolicy groupJoinPolicy) {
        updateGroupSettingsRequest.setJoinPolicy(groupJoinPolicy);
    }

    public static void setJoinPolicyValue3(UpdateGroupSettingsRequest updateGroupSettingsRequest, int i) {
        updateGroupSettingsRequest.setJoinPolicyValue(i);
    }

    public static void setSendNewMessages3(UpdateGroupSettingsRequest updateGroupSettingsRequest, boolean value) {
        updateGroupSettingsRequest.setSendNewMessages(value);
    }

    public static UpdateGroupSettingsRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UpdateGroupSettingsRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UpdateGroupSettingsRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the runtime's per-message operations by the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "groupId_", "joinPolicy_", "editGroupSettings_", "sendNewMessages_",
                        "addOtherMembers_", "inviteViaLink_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\u0001\u0001\u0007\u0006\0\0\0\u0001\u0208\u0003\u100c\0\u0004\u1007\u0001\u0005\u1007\u0002\u0006\u1007\u0003\u0007\u1007\u0004",
                        objects);
            }
            case 3:
                return new UpdateGroupSettingsRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateGroupSettingsRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean getAddOtherMembers() {
        return this.addOtherMembers_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean getEditGroupSettings() {
        return this.editGroupSettings_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public String getGroupId() {
        return this.groupId_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public ByteString getGroupIdBytes() {
        return ByteString.copyFromUtf8(this.groupId_);
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean getInviteViaLink() {
        return this.inviteViaLink_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public GroupJoinPolicy getJoinPolicy() {
        GroupJoinPolicy forNumber = GroupJoinPolicy.forNumber(this.joinPolicy_);
        return forNumber == null ? GroupJoinPolicy.UNRECOGNIZED : forNumber;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public int getJoinPolicyValue() {
        return this.joinPolicy_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean getSendNewMessages() {
        return this.sendNewMessages_;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean hasAddOtherMembers() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean hasEditGroupSettings() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean hasInviteViaLink() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean hasJoinPolicy() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // group.v1.UpdateGroupSettingsRequestOrBuilder
    public boolean hasSendNewMessages() {
        return (this.bitField0_ & 4) != 0;
    }

    static {
        UpdateGroupSettingsRequest updateGroupSettingsRequest = new UpdateGroupSettingsRequest();
        DEFAULT_INSTANCE = updateGroupSettingsRequest;
        GeneratedMessageLite.registerDefaultInstance(UpdateGroupSettingsRequest.class, updateGroupSettingsRequest);
    }

    public static Builder newBuilder(UpdateGroupSettingsRequest updateGroupSettingsRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(updateGroupSettingsRequest);
    }

    public static UpdateGroupSettingsRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UpdateGroupSettingsRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UpdateGroupSettingsRequest parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UpdateGroupSettingsRequest parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static UpdateGroupSettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateGroupSettingsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateGroupSettingsRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UpdateGroupSettingsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UpdateGroupSettingsRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateGroupSettingsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateGroupSettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
