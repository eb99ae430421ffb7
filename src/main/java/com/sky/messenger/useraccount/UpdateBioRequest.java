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

public final class UpdateBioRequest extends GeneratedMessageLite<UpdateBioRequest, UpdateBioRequest.Builder> implements UpdateBioRequestOrBuilder {
    public static final int BIO_FIELD_NUMBER = 1;
    private static final UpdateBioRequest DEFAULT_INSTANCE;
    private static volatile Parser<UpdateBioRequest> PARSER;
    private String bio_ = "";

    private UpdateBioRequest() {
    }

    private void clearBio() {
        this.bio_ = getDefaultInstance().getBio();
    }

    public static void clearBioOf(UpdateBioRequest updateBioRequest) {
        updateBioRequest.clearBio();
    }

    public static void setBioBytesOf(UpdateBioRequest updateBioRequest, ByteString value) {
        updateBioRequest.setBioBytes(value);
    }

    public static void setBioOf(UpdateBioRequest updateBioRequest, String str) {
        updateBioRequest.setBio(str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
                Object[] objArr = new Object[1];
                objArr[0] = "bio_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objArr);
            case 3:
                return new UpdateBioRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<UpdateBioRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateBioRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateBioRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UpdateBioRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<UpdateBioRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UpdateBioRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateBioRequest parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateBioRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setBio(String value) {
        value.getClass();
        this.bio_ = value;
    }

    private void setBioBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.bio_ = value.toStringUtf8();
    }

    public static UpdateBioRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateBioRequest, Builder> implements UpdateBioRequestOrBuilder {
        private Builder() {
            super(UpdateBioRequest.defaultInstance());
        }

        public Builder clearBio() {
            copyOnWrite();
            UpdateBioRequest.clearBioOf((UpdateBioRequest) this.instance);
            return this;
        }

        @Override // com.sky.messenger.useraccount.UpdateBioRequestOrBuilder
        public String getBio() {
            return ((UpdateBioRequest) this.instance).getBio();
        }

        @Override // com.sky.messenger.useraccount.UpdateBioRequestOrBuilder
        public ByteString getBioBytes() {
            return ((UpdateBioRequest) this.instance).getBioBytes();
        }

        public Builder setBio(String value) {
            copyOnWrite();
            UpdateBioRequest.setBioOf((UpdateBioRequest) this.instance, value);
            return this;
        }

        public Builder setBioBytes(ByteString value) {
            copyOnWrite();
            UpdateBioRequest.setBioBytesOf((UpdateBioRequest) this.instance, value);
            return this;
        }

        public Builder(int method) {
            this();
        }
    }

    public static Builder newBuilder(UpdateBioRequest updateBioRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(updateBioRequest);
    }

    public static UpdateBioRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateBioRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateBioRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateBioRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateBioRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateBioRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateBioRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateBioRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateBioRequest parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdateBioRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        UpdateBioRequest ret = new UpdateBioRequest();
        DEFAULT_INSTANCE = ret;
        GeneratedMessageLite.registerDefaultInstance(UpdateBioRequest.class, ret);
    }

    @Override // com.sky.messenger.useraccount.UpdateBioRequestOrBuilder
    public String getBio() {
        return this.bio_;
    }

    @Override // com.sky.messenger.useraccount.UpdateBioRequestOrBuilder
    public ByteString getBioBytes() {
        return ByteString.copyFromUtf8(this.bio_);
    }
}
