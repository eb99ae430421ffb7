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

public final class GetUserProfileByIdRequest extends GeneratedMessageLite<GetUserProfileByIdRequest, GetUserProfileByIdRequest.Builder> implements GetUserProfileByIdRequestOrBuilder {
    private static final GetUserProfileByIdRequest DEFAULT_INSTANCE;
    public static final int TARGETUSERID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private String targetUserId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<GetUserProfileByIdRequest, Builder> implements GetUserProfileByIdRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder setTargetUserId(String str) {
            copyOnWrite();
            GetUserProfileByIdRequest.setTargetUserIdOf((GetUserProfileByIdRequest) this.instance, str);
            return this;
        }

        private Builder() {
            super(GetUserProfileByIdRequest.getDefaultInstanceForBuilder());
        }

        public Builder clearTargetUserId() {
            copyOnWrite();
            GetUserProfileByIdRequest.clearTargetUserIdOf((GetUserProfileByIdRequest) this.instance);
            return this;
        }

        @Override
        public String getTargetUserId() {
            return ((GetUserProfileByIdRequest) this.instance).getTargetUserId();
        }

        @Override
        public ByteString getTargetUserIdBytes() {
            return ((GetUserProfileByIdRequest) this.instance).getTargetUserIdBytes();
        }

        public Builder setTargetUserIdBytes(ByteString value) {
            copyOnWrite();
            GetUserProfileByIdRequest.setTargetUserIdBytesOf((GetUserProfileByIdRequest) this.instance, value);
            return this;
        }
    }

    private GetUserProfileByIdRequest() {
    }

    public static void clearTargetUserIdOf(GetUserProfileByIdRequest getUserProfileByIdRequest) {
        getUserProfileByIdRequest.clearTargetUserId();
    }

    private void clearTargetUserId() {
        this.targetUserId_ = getDefaultInstance().getTargetUserId();
    }

    public static GetUserProfileByIdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetUserProfileByIdRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetUserProfileByIdRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetUserProfileByIdRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setTargetUserIdBytesOf(GetUserProfileByIdRequest getUserProfileByIdRequest, ByteString value) {
        getUserProfileByIdRequest.setTargetUserIdBytes(value);
    }

    public static void setTargetUserIdOf(GetUserProfileByIdRequest getUserProfileByIdRequest, String str) {
        getUserProfileByIdRequest.setTargetUserId(str);
    }

    private void setTargetUserId(String str) {
        str.getClass();
        this.targetUserId_ = str;
    }

    private void setTargetUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.targetUserId_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"targetUserId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", objArr);
            case 3:
                return new GetUserProfileByIdRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetUserProfileByIdRequest.class) {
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

    public String getTargetUserId() {
        return this.targetUserId_;
    }

    public ByteString getTargetUserIdBytes() {
        return ByteString.copyFromUtf8(this.targetUserId_);
    }

    static {
        GetUserProfileByIdRequest defaultInstance = new GetUserProfileByIdRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetUserProfileByIdRequest.class, defaultInstance);
    }

    public static Builder newBuilder(GetUserProfileByIdRequest getUserProfileByIdRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getUserProfileByIdRequest);
    }

    public static GetUserProfileByIdRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetUserProfileByIdRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GetUserProfileByIdRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserProfileByIdRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserProfileByIdRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetUserProfileByIdRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static GetUserProfileByIdRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetUserProfileByIdRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetUserProfileByIdRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserProfileByIdRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileByIdRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
