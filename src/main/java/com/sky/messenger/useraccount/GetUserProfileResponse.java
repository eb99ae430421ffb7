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

public final class GetUserProfileResponse extends GeneratedMessageLite<GetUserProfileResponse, GetUserProfileResponse.Builder> implements GetUserProfileResponseOrBuilder {
    public static final int BIO_FIELD_NUMBER = 3;
    public static final int BIRTHDATE_FIELD_NUMBER = 4;
    private static final GetUserProfileResponse DEFAULT_INSTANCE;
    public static final int DISPLAYNAME_FIELD_NUMBER = 1;
    private static volatile Parser<GetUserProfileResponse> PARSER = null;
    public static final int USERNAME_FIELD_NUMBER = 2;
    private String displayName_ = "";
    private String username_ = "";
    private String bio_ = "";
    private String birthDate_ = "";

    private GetUserProfileResponse() {
    }

    public static void clearBioOf(GetUserProfileResponse get) {
        get.clearBio();
    }

    private void clearBirthDate() {
        this.birthDate_ = getDefaultInstance().getBirthDate();
    }

    private void clearDisplayName() {
        this.displayName_ = getDefaultInstance().getDisplayName();
    }

    private void clearUsername() {
        this.username_ = getDefaultInstance().getUsername();
    }

    public static void clearBirthDateOf(GetUserProfileResponse get) {
        get.clearBirthDate();
    }

    public static void clearDisplayNameOf(GetUserProfileResponse get) {
        get.clearDisplayName();
    }

    public static void clearUsernameOf(GetUserProfileResponse get) {
        get.clearUsername();
    }

    public static void setBioBytesOf(GetUserProfileResponse get, ByteString value) {
        get.setBioBytes(value);
    }

    public static void setBioOf(GetUserProfileResponse get, String str) {
        get.setBio(str);
    }

    public static void setBirthDateBytesOf(GetUserProfileResponse get, ByteString value) {
        get.setBirthDateBytes(value);
    }

    public static void setBirthDateOf(GetUserProfileResponse get, String str) {
        get.setBirthDate(str);
    }

    public static void setDisplayNameBytesOf(GetUserProfileResponse get, ByteString value) {
        get.setDisplayNameBytes(value);
    }

    public static void setDisplayNameOf(GetUserProfileResponse get, String str) {
        get.setDisplayName(str);
    }

    public static void setUsernameBytesOf(GetUserProfileResponse get, ByteString value) {
        get.setUsernameBytes(value);
    }

    public static void setUsernameOf(GetUserProfileResponse get, String str) {
        get.setUsername(str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208";
                Object[] objArr = new Object[4];
                objArr[0] = "displayName_";
                objArr[1] = "username_";
                objArr[2] = "bio_";
                objArr[3] = "birthDate_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objArr);
            case 3:
                return new GetUserProfileResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<GetUserProfileResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetUserProfileResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserProfileResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static GetUserProfileResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<GetUserProfileResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetUserProfileResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserProfileResponse parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void clearBio() {
        this.bio_ = getDefaultInstance().getBio();
    }

    public static GetUserProfileResponse defaultInstance() {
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

    private void setBirthDate(String value) {
        value.getClass();
        this.birthDate_ = value;
    }

    private void setBirthDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.birthDate_ = value.toStringUtf8();
    }

    private void setDisplayName(String value) {
        value.getClass();
        this.displayName_ = value;
    }

    private void setDisplayNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.displayName_ = value.toStringUtf8();
    }

    private void setUsername(String value) {
        value.getClass();
        this.username_ = value;
    }

    private void setUsernameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.username_ = value.toStringUtf8();
    }

    public static GetUserProfileResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetUserProfileResponse, Builder> implements GetUserProfileResponseOrBuilder {
        private Builder() {
            super(GetUserProfileResponse.defaultInstance());
        }

        public Builder clearBio() {
            copyOnWrite();
            GetUserProfileResponse.clearBioOf((GetUserProfileResponse) this.instance);
            return this;
        }

        public Builder clearBirthDate() {
            copyOnWrite();
            GetUserProfileResponse.clearBirthDateOf((GetUserProfileResponse) this.instance);
            return this;
        }

        public Builder clearDisplayName() {
            copyOnWrite();
            GetUserProfileResponse.clearDisplayNameOf((GetUserProfileResponse) this.instance);
            return this;
        }

        public Builder clearUsername() {
            copyOnWrite();
            GetUserProfileResponse.clearUsernameOf((GetUserProfileResponse) this.instance);
            return this;
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public String getBio() {
            return ((GetUserProfileResponse) this.instance).getBio();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public ByteString getBioBytes() {
            return ((GetUserProfileResponse) this.instance).getBioBytes();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public String getBirthDate() {
            return ((GetUserProfileResponse) this.instance).getBirthDate();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public ByteString getBirthDateBytes() {
            return ((GetUserProfileResponse) this.instance).getBirthDateBytes();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public String getDisplayName() {
            return ((GetUserProfileResponse) this.instance).getDisplayName();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public ByteString getDisplayNameBytes() {
            return ((GetUserProfileResponse) this.instance).getDisplayNameBytes();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public String getUsername() {
            return ((GetUserProfileResponse) this.instance).getUsername();
        }

        @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
        public ByteString getUsernameBytes() {
            return ((GetUserProfileResponse) this.instance).getUsernameBytes();
        }

        public Builder setBio(String value) {
            copyOnWrite();
            GetUserProfileResponse.setBioOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setBioBytes(ByteString value) {
            copyOnWrite();
            GetUserProfileResponse.setBioBytesOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setBirthDate(String value) {
            copyOnWrite();
            GetUserProfileResponse.setBirthDateOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setBirthDateBytes(ByteString value) {
            copyOnWrite();
            GetUserProfileResponse.setBirthDateBytesOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setDisplayName(String value) {
            copyOnWrite();
            GetUserProfileResponse.setDisplayNameOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setDisplayNameBytes(ByteString value) {
            copyOnWrite();
            GetUserProfileResponse.setDisplayNameBytesOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setUsername(String value) {
            copyOnWrite();
            GetUserProfileResponse.setUsernameOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder setUsernameBytes(ByteString value) {
            copyOnWrite();
            GetUserProfileResponse.setUsernameBytesOf((GetUserProfileResponse) this.instance, value);
            return this;
        }

        public Builder(int method) {
            this();
        }
    }

    public static Builder newBuilder(GetUserProfileResponse getUserProfileResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getUserProfileResponse);
    }

    public static GetUserProfileResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetUserProfileResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserProfileResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserProfileResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserProfileResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserProfileResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserProfileResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserProfileResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetUserProfileResponse parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        GetUserProfileResponse ret = new GetUserProfileResponse();
        DEFAULT_INSTANCE = ret;
        GeneratedMessageLite.registerDefaultInstance(GetUserProfileResponse.class, ret);
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public String getDisplayName() {
        return this.displayName_;
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public ByteString getDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.displayName_);
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public String getUsername() {
        return this.username_;
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public ByteString getUsernameBytes() {
        return ByteString.copyFromUtf8(this.username_);
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public String getBio() {
        return this.bio_;
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public ByteString getBioBytes() {
        return ByteString.copyFromUtf8(this.bio_);
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public String getBirthDate() {
        return this.birthDate_;
    }

    @Override // com.sky.messenger.useraccount.GetUserProfileResponseOrBuilder
    public ByteString getBirthDateBytes() {
        return ByteString.copyFromUtf8(this.birthDate_);
    }
}
