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

public final class GetDisplayNameResponse extends GeneratedMessageLite<GetDisplayNameResponse, GetDisplayNameResponse.Builder> implements GetDisplayNameResponseOrBuilder {
    public static final int DISPLAYNAME_FIELD_NUMBER = 1;
    private static final GetDisplayNameResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private String displayName_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<GetDisplayNameResponse, Builder> implements GetDisplayNameResponseOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(GetDisplayNameResponse.getDefaultInstanceForBuilder());
        }

        @Override
        public String getDisplayName() {
            return ((GetDisplayNameResponse) this.instance).getDisplayName();
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ((GetDisplayNameResponse) this.instance).getDisplayNameBytes();
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            GetDisplayNameResponse.setDisplayName((GetDisplayNameResponse) this.instance, value);
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            GetDisplayNameResponse.clearDisplayName((GetDisplayNameResponse) this.instance);
            return this;
        }

        public Builder setDisplayNameBytes(ByteString value) {
            copyOnWrite();
            GetDisplayNameResponse.setDisplayNameBytes((GetDisplayNameResponse) this.instance, value);
            return this;
        }
    }

    static {
        GetDisplayNameResponse defaultInstance = new GetDisplayNameResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetDisplayNameResponse.class, defaultInstance);
    }

    private GetDisplayNameResponse() {
    }

    public static GetDisplayNameResponse getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static GetDisplayNameResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetDisplayNameResponse parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameResponse parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetDisplayNameResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetDisplayNameResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetDisplayNameResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetDisplayNameResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetDisplayNameResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetDisplayNameResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetDisplayNameResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder(GetDisplayNameResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public String getDisplayName() {
        return this.displayName_;
    }

    @Override
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    private void setDisplayName(String value) {
        value.getClass();
        this.displayName_ = value;
    }

    private void clearDisplayName() {
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void setDisplayNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.displayName_ = value.toStringUtf8();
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
                Object[] objects = new Object[]{"displayName_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", objects);
            case 3:
                return new GetDisplayNameResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetDisplayNameResponse.class) {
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

    public static void clearDisplayName(GetDisplayNameResponse response) {
        response.clearDisplayName();
    }

    public static void setDisplayName(GetDisplayNameResponse response, String value) {
        response.setDisplayName(value);
    }

    public static void setDisplayNameBytes(GetDisplayNameResponse response, ByteString value) {
        response.setDisplayNameBytes(value);
    }
}
