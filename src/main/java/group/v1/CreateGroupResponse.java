package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CreateGroupResponse extends GeneratedMessageLite<CreateGroupResponse, CreateGroupResponse.Builder> implements CreateGroupResponseOrBuilder {
    private static final CreateGroupResponse DEFAULT_INSTANCE = new CreateGroupResponse();
    public static final int GROUP_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private Group group_;

    static {
        GeneratedMessageLite.registerDefaultInstance(CreateGroupResponse.class, DEFAULT_INSTANCE);
    }

    private CreateGroupResponse() {
    }

    private void clearGroup() {
        this.group_ = null;
        this.bitField0_ &= -2;
    }

    public static CreateGroupResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeGroup(Group group) {
        group.getClass();
        Group group2 = this.group_;
        if (group2 == null || group2 == Group.getDefaultInstance()) {
            this.group_ = group;
        } else {
            this.group_ = (Group) ((Group.Builder) Group.newBuilder(this.group_).mergeFrom(group)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CreateGroupResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CreateGroupResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGroup(Group group) {
        group.getClass();
        this.group_ = group;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "group_"});
            case NEW_MUTABLE_INSTANCE:
                return new CreateGroupResponse();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CreateGroupResponse.class) {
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
    public Group getGroup() {
        Group group = this.group_;
        return group == null ? Group.getDefaultInstance() : group;
    }

    @Override
    public boolean hasGroup() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CreateGroupResponse, Builder> implements CreateGroupResponseOrBuilder {
        public Builder clearGroup() {
            copyOnWrite();
            ((CreateGroupResponse) this.instance).clearGroup();
            return this;
        }

        @Override
        public Group getGroup() {
            return ((CreateGroupResponse) this.instance).getGroup();
        }

        @Override
        public boolean hasGroup() {
            return ((CreateGroupResponse) this.instance).hasGroup();
        }

        public Builder mergeGroup(Group group) {
            copyOnWrite();
            ((CreateGroupResponse) this.instance).mergeGroup(group);
            return this;
        }

        public Builder setGroup(Group group) {
            copyOnWrite();
            ((CreateGroupResponse) this.instance).setGroup(group);
            return this;
        }

        private Builder() {
            super(CreateGroupResponse.DEFAULT_INSTANCE);
        }

        public Builder setGroup(Group.Builder builder) {
            copyOnWrite();
            ((CreateGroupResponse) this.instance).setGroup((Group) builder.build());
            return this;
        }
    }

    public static CreateGroupResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CreateGroupResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Builder newBuilder(CreateGroupResponse createGroupResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(createGroupResponse);
    }

    public static CreateGroupResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CreateGroupResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static CreateGroupResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CreateGroupResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static CreateGroupResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CreateGroupResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CreateGroupResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CreateGroupResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreateGroupResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
