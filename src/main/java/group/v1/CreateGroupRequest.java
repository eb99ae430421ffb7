package group.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CreateGroupRequest extends GeneratedMessageLite<CreateGroupRequest, CreateGroupRequest.Builder> implements CreateGroupRequestOrBuilder {
    private static final CreateGroupRequest DEFAULT_INSTANCE = new CreateGroupRequest();
    public static final int GROUPSETTINGS_FIELD_NUMBER = 4;
    public static final int MEMBERIDS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private int bitField0_;
    private GroupSettings groupSettings_;
    private Internal.ProtobufList<String> memberIds_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(CreateGroupRequest.class, DEFAULT_INSTANCE);
    }

    private CreateGroupRequest() {
    }

    private void addAllMemberIds(Iterable<String> iterable) {
        ensureMemberIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.memberIds_);
    }

    private void addMemberIds(String str) {
        str.getClass();
        ensureMemberIdsIsMutable();
        this.memberIds_.add(str);
    }

    private void addMemberIdsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureMemberIdsIsMutable();
        this.memberIds_.add(byteString.toStringUtf8());
    }

    private void clearGroupSettings() {
        this.groupSettings_ = null;
        this.bitField0_ &= -2;
    }

    private void clearMemberIds() {
        this.memberIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureMemberIdsIsMutable() {
        Internal.ProtobufList<String> memberIds = this.memberIds_;
        if (!memberIds.isModifiable()) {
            this.memberIds_ = GeneratedMessageLite.mutableCopy(memberIds);
        }
    }

    public static CreateGroupRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeGroupSettings(GroupSettings groupSettings) {
        groupSettings.getClass();
        GroupSettings groupSettings2 = this.groupSettings_;
        if (groupSettings2 == null || groupSettings2 == GroupSettings.getDefaultInstance()) {
            this.groupSettings_ = groupSettings;
        } else {
            this.groupSettings_ = (GroupSettings) ((GroupSettings.Builder) GroupSettings.newBuilder(this.groupSettings_).mergeFrom(groupSettings)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CreateGroupRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CreateGroupRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGroupSettings(GroupSettings groupSettings) {
        groupSettings.getClass();
        this.groupSettings_ = groupSettings;
        this.bitField0_ |= 1;
    }

    private void setMemberIds(int i, String str) {
        str.getClass();
        ensureMemberIdsIsMutable();
        this.memberIds_.set(i, str);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0003\u0004\u0002\u0000\u0001\u0000\u0003\u021a\u0004\u1009\u0000", new Object[]{"bitField0_", "memberIds_", "groupSettings_"});
            case NEW_MUTABLE_INSTANCE:
                return new CreateGroupRequest();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CreateGroupRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public GroupSettings getGroupSettings() {
        GroupSettings groupSettings = this.groupSettings_;
        return groupSettings == null ? GroupSettings.getDefaultInstance() : groupSettings;
    }

    @Override
    public String getMemberIds(int i) {
        return this.memberIds_.get(i);
    }

    @Override
    public ByteString getMemberIdsBytes(int i) {
        return ByteString.copyFromUtf8(this.memberIds_.get(i));
    }

    @Override
    public int getMemberIdsCount() {
        return this.memberIds_.size();
    }

    @Override
    public List<String> getMemberIdsList() {
        return this.memberIds_;
    }

    @Override
    public boolean hasGroupSettings() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CreateGroupRequest, Builder> implements CreateGroupRequestOrBuilder {
        public Builder addAllMemberIds(Iterable<String> iterable) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).addAllMemberIds(iterable);
            return this;
        }

        public Builder addMemberIds(String str) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).addMemberIds(str);
            return this;
        }

        public Builder addMemberIdsBytes(ByteString byteString) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).addMemberIdsBytes(byteString);
            return this;
        }

        public Builder clearGroupSettings() {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).clearGroupSettings();
            return this;
        }

        public Builder clearMemberIds() {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).clearMemberIds();
            return this;
        }

        @Override
        public GroupSettings getGroupSettings() {
            return ((CreateGroupRequest) this.instance).getGroupSettings();
        }

        @Override
        public String getMemberIds(int i) {
            return ((CreateGroupRequest) this.instance).getMemberIds(i);
        }

        @Override
        public ByteString getMemberIdsBytes(int i) {
            return ((CreateGroupRequest) this.instance).getMemberIdsBytes(i);
        }

        @Override
        public int getMemberIdsCount() {
            return ((CreateGroupRequest) this.instance).getMemberIdsCount();
        }

        @Override
        public List<String> getMemberIdsList() {
            return Collections.unmodifiableList(((CreateGroupRequest) this.instance).getMemberIdsList());
        }

        @Override
        public boolean hasGroupSettings() {
            return ((CreateGroupRequest) this.instance).hasGroupSettings();
        }

        public Builder mergeGroupSettings(GroupSettings groupSettings) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).mergeGroupSettings(groupSettings);
            return this;
        }

        public Builder setGroupSettings(GroupSettings groupSettings) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).setGroupSettings(groupSettings);
            return this;
        }

        public Builder setMemberIds(int i, String str) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).setMemberIds(i, str);
            return this;
        }

        private Builder() {
            super(CreateGroupRequest.DEFAULT_INSTANCE);
        }

        public Builder setGroupSettings(GroupSettings.Builder builder) {
            copyOnWrite();
            ((CreateGroupRequest) this.instance).setGroupSettings((GroupSettings) builder.build());
            return this;
        }
    }

    public static CreateGroupRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CreateGroupRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Builder newBuilder(CreateGroupRequest createGroupRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(createGroupRequest);
    }

    public static CreateGroupRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CreateGroupRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static CreateGroupRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CreateGroupRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static CreateGroupRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CreateGroupRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CreateGroupRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CreateGroupRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
