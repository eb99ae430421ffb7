package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetGroupInfoResponse extends GeneratedMessageLite<GetGroupInfoResponse, GetGroupInfoResponse.Builder> implements
        GetGroupInfoResponseOrBuilder {
    private GetGroupInfoResponse() {
    }

    private int bitField0_;
    public static final int GROUP_FIELD_NUMBER = 1;
    private Group group_;

    @Override
    public Group getGroup() {
        return group_ == null ? Group.getDefaultInstance() : group_;
    }

    private void setGroup(Group value) {
        value.getClass();
        group_ = value;
        bitField0_ |= 0x00000001;
    }

    // Merges into the current group unless it is unset or the default instance
    private void mergeGroup(Group value) {
        value.getClass();
        if (group_ != null &&
                group_ != Group.getDefaultInstance()) {
            group_ =
                    Group.newBuilder(group_).mergeFrom(value).buildPartial();
        } else {
            group_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearGroup() {
        group_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    @Override
    public boolean hasGroup() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public static GetGroupInfoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetGroupInfoResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetGroupInfoResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGroupInfoResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "bitField0_",
                        "group_",
                };
                String info =
                        "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new GetGroupInfoResponse();
            }
            case NEW_BUILDER: {
                return new GetGroupInfoResponse.Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GetGroupInfoResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetGroupInfoResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetGroupInfoResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    private static volatile Parser<GetGroupInfoResponse> PARSER;

    private static final GetGroupInfoResponse DEFAULT_INSTANCE;

    static {
        GetGroupInfoResponse defaultInstance = new GetGroupInfoResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GetGroupInfoResponse.class, defaultInstance);
    }


    public static Builder newBuilder(GetGroupInfoResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static GetGroupInfoResponse parseDelimitedFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetGroupInfoResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGroupInfoResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetGroupInfoResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGroupInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetGroupInfoResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGroupInfoResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGroupInfoResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetGroupInfoResponse parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGroupInfoResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GetGroupInfoResponse, Builder> implements
            GetGroupInfoResponseOrBuilder {
        // Construct using group.v1.GetGroupInfoResponse.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public Group getGroup() {
            return instance.getGroup();
        }

        public Builder setGroup(Group value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        public Builder setGroup(
                Group.Builder builderForValue) {
            copyOnWrite();
            instance.setGroup((Group) builderForValue.build());
            return this;
        }

        public Builder mergeGroup(Group value) {
            copyOnWrite();
            instance.mergeGroup(value);
            return this;
        }

        public Builder clearGroup() {
            copyOnWrite();
            instance.clearGroup();
            return this;
        }

        @Override
        public boolean hasGroup() {
            return instance.hasGroup();
        }


    }
}
