package com.sky.messenger.useraccount;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetDisplayNameRequest extends GeneratedMessageLite<GetDisplayNameRequest, GetDisplayNameRequest.Builder> implements GetDisplayNameRequestOrBuilder {
    private static final GetDisplayNameRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int TARGETUSERID_FIELD_NUMBER = 1;
    private String targetUserId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<GetDisplayNameRequest, Builder> implements GetDisplayNameRequestOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(GetDisplayNameRequest.getDefaultInstanceForBuilder());
        }

        @Override
        public String getTargetUserId() {
            return ((GetDisplayNameRequest) this.instance).getTargetUserId();
        }

        @Override
        public ByteString getTargetUserIdBytes() {
            return ((GetDisplayNameRequest) this.instance).getTargetUserIdBytes();
        }

        public Builder setTargetUserId(String value) {
            copyOnWrite();
            GetDisplayNameRequest.setTargetUserId((GetDisplayNameRequest) this.instance, value);
            return this;
        }

        public Builder clearTargetUserId() {
            copyOnWrite();
            GetDisplayNameRequest.clearTargetUserId((GetDisplayNameRequest) this.instance);
            return this;
        }

        public Builder setTargetUserIdBytes(ByteString value) {
            copyOnWrite();
            GetDisplayNameRequest.setTargetUserIdBytes((GetDisplayNameRequest) this.instance, value);
            return this;
        }
    }

    static {
        GetDisplayNameRequest defaultInstance = new GetDisplayNameRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetDisplayNameRequest.class, defaultInstance);
    }

    private GetDisplayNameRequest() {
    }

    public static GetDisplayNameRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static GetDisplayNameRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetDisplayNameRequest parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameRequest parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetDisplayNameRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetDisplayNameRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetDisplayNameRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetDisplayNameRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder(GetDisplayNameRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public String getTargetUserId() {
        return this.targetUserId_;
    }

    @Override
    public ByteString getTargetUserIdBytes() {
        return ByteString.copyFromUtf8(this.targetUserId_);
    }

    private void setTargetUserId(String value) {
        value.getClass();
        this.targetUserId_ = value;
    }

    private void clearTargetUserId() {
        this.targetUserId_ = getDefaultInstance().getTargetUserId();
    }

    private void setTargetUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.targetUserId_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArgument, Object secondArgument) {
        // Cases follow the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"targetUserId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", objects);
            case 3:
                return new GetDisplayNameRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetDisplayNameRequest.class) {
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

    public static void clearTargetUserId(GetDisplayNameRequest request) {
        request.clearTargetUserId();
    }

    public static void setTargetUserId(GetDisplayNameRequest request, String value) {
        request.setTargetUserId(value);
    }

    public static void setTargetUserIdBytes(GetDisplayNameRequest request, ByteString value) {
        request.setTargetUserIdBytes(value);
    }
}
