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

public final class GetPrivacySettingsResponse extends GeneratedMessageLite<GetPrivacySettingsResponse, GetPrivacySettingsResponse.Builder>
        implements GetPrivacySettingsResponseOrBuilder {
    public static final int CALLSVISIBILITY_FIELD_NUMBER = 5;
    private static final GetPrivacySettingsResponse DEFAULT_INSTANCE;
    public static final int GROUPSVISIBILITY_FIELD_NUMBER = 6;
    public static final int LASTSEENVISIBILITY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int PROFILEPHOTOVISIBILITY_FIELD_NUMBER = 2;
    public static final int READRECEIPTSENABLED_FIELD_NUMBER = 4;
    public static final int STATUSVISIBILITY_FIELD_NUMBER = 3;
    public static final int TWOSTEPVERIFICATIONPINENABLED_FIELD_NUMBER = 7;
    private boolean readReceiptsEnabled_;
    private boolean twoStepVerificationPinEnabled_;
    private String lastSeenVisibility_ = "";
    private String profilePhotoVisibility_ = "";
    private String statusVisibility_ = "";
    private String callsVisibility_ = "";
    private String groupsVisibility_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<GetPrivacySettingsResponse, Builder>
            implements GetPrivacySettingsResponseOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(GetPrivacySettingsResponse.defaultInstanceForBuilder());
        }

        @Override
        public String getLastSeenVisibility() {
            return ((GetPrivacySettingsResponse) this.instance).getLastSeenVisibility();
        }

        @Override
        public ByteString getLastSeenVisibilityBytes() {
            return ((GetPrivacySettingsResponse) this.instance).getLastSeenVisibilityBytes();
        }

        public Builder setLastSeenVisibility(String value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setLastSeenVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder setLastSeenVisibilityBytes(ByteString value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setLastSeenVisibilityBytesFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder clearLastSeenVisibility() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearLastSeenVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public String getProfilePhotoVisibility() {
            return ((GetPrivacySettingsResponse) this.instance).getProfilePhotoVisibility();
        }

        @Override
        public ByteString getProfilePhotoVisibilityBytes() {
            return ((GetPrivacySettingsResponse) this.instance).getProfilePhotoVisibilityBytes();
        }

        public Builder setProfilePhotoVisibility(String value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setProfilePhotoVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder setProfilePhotoVisibilityBytes(ByteString value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setProfilePhotoVisibilityBytesFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder clearProfilePhotoVisibility() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearProfilePhotoVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public String getStatusVisibility() {
            return ((GetPrivacySettingsResponse) this.instance).getStatusVisibility();
        }

        @Override
        public ByteString getStatusVisibilityBytes() {
            return ((GetPrivacySettingsResponse) this.instance).getStatusVisibilityBytes();
        }

        public Builder setStatusVisibility(String value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setStatusVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder setStatusVisibilityBytes(ByteString value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setStatusVisibilityBytesFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder clearStatusVisibility() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearStatusVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public boolean getReadReceiptsEnabled() {
            return ((GetPrivacySettingsResponse) this.instance).getReadReceiptsEnabled();
        }

        public Builder setReadReceiptsEnabled(boolean z) {
            copyOnWrite();
            GetPrivacySettingsResponse.setReadReceiptsEnabledFor(
                    (GetPrivacySettingsResponse) this.instance, z);
            return this;
        }

        public Builder clearReadReceiptsEnabled() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearReadReceiptsEnabledFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public String getCallsVisibility() {
            return ((GetPrivacySettingsResponse) this.instance).getCallsVisibility();
        }

        @Override
        public ByteString getCallsVisibilityBytes() {
            return ((GetPrivacySettingsResponse) this.instance).getCallsVisibilityBytes();
        }

        public Builder setCallsVisibility(String value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setCallsVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder setCallsVisibilityBytes(ByteString value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setCallsVisibilityBytesFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder clearCallsVisibility() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearCallsVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public String getGroupsVisibility() {
            return ((GetPrivacySettingsResponse) this.instance).getGroupsVisibility();
        }

        @Override
        public ByteString getGroupsVisibilityBytes() {
            return ((GetPrivacySettingsResponse) this.instance).getGroupsVisibilityBytes();
        }

        public Builder setGroupsVisibility(String value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setGroupsVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder setGroupsVisibilityBytes(ByteString value) {
            copyOnWrite();
            GetPrivacySettingsResponse.setGroupsVisibilityBytesFor(
                    (GetPrivacySettingsResponse) this.instance, value);
            return this;
        }

        public Builder clearGroupsVisibility() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearGroupsVisibilityFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }

        @Override
        public boolean getTwoStepVerificationPinEnabled() {
            return ((GetPrivacySettingsResponse) this.instance).getTwoStepVerificationPinEnabled();
        }

        public Builder setTwoStepVerificationPinEnabled(boolean z) {
            copyOnWrite();
            GetPrivacySettingsResponse.setTwoStepVerificationPinEnabledFor(
                    (GetPrivacySettingsResponse) this.instance, z);
            return this;
        }

        public Builder clearTwoStepVerificationPinEnabled() {
            copyOnWrite();
            GetPrivacySettingsResponse.clearTwoStepVerificationPinEnabledFor(
                    (GetPrivacySettingsResponse) this.instance);
            return this;
        }
    }

    static {
        GetPrivacySettingsResponse getPrivacySettingsResponse = new GetPrivacySettingsResponse();
        DEFAULT_INSTANCE = getPrivacySettingsResponse;
        GeneratedMessageLite.registerDefaultInstance(
                GetPrivacySettingsResponse.class, getPrivacySettingsResponse);
    }

    private GetPrivacySettingsResponse() {}

    @Override
    public String getLastSeenVisibility() {
        return this.lastSeenVisibility_;
    }

    @Override
    public ByteString getLastSeenVisibilityBytes() {
        return ByteString.copyFromUtf8(this.lastSeenVisibility_);
    }

    private void setLastSeenVisibility(String value) {
        value.getClass();
        this.lastSeenVisibility_ = value;
    }

    private void setLastSeenVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lastSeenVisibility_ = value.toStringUtf8();
    }

    private void clearLastSeenVisibility() {
        this.lastSeenVisibility_ = getDefaultInstance().getLastSeenVisibility();
    }

    @Override
    public String getProfilePhotoVisibility() {
        return this.profilePhotoVisibility_;
    }

    @Override
    public ByteString getProfilePhotoVisibilityBytes() {
        return ByteString.copyFromUtf8(this.profilePhotoVisibility_);
    }

    private void setProfilePhotoVisibility(String value) {
        value.getClass();
        this.profilePhotoVisibility_ = value;
    }

    private void setProfilePhotoVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.profilePhotoVisibility_ = value.toStringUtf8();
    }

    private void clearProfilePhotoVisibility() {
        this.profilePhotoVisibility_ = getDefaultInstance().getProfilePhotoVisibility();
    }

    @Override
    public String getStatusVisibility() {
        return this.statusVisibility_;
    }

    @Override
    public ByteString getStatusVisibilityBytes() {
        return ByteString.copyFromUtf8(this.statusVisibility_);
    }

    private void setStatusVisibility(String value) {
        value.getClass();
        this.statusVisibility_ = value;
    }

    private void setStatusVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.statusVisibility_ = value.toStringUtf8();
    }

    private void clearStatusVisibility() {
        this.statusVisibility_ = getDefaultInstance().getStatusVisibility();
    }

    @Override
    public boolean getReadReceiptsEnabled() {
        return this.readReceiptsEnabled_;
    }

    private void setReadReceiptsEnabled(boolean value) {
        this.readReceiptsEnabled_ = value;
    }

    private void clearReadReceiptsEnabled() {
        this.readReceiptsEnabled_ = false;
    }

    @Override
    public String getCallsVisibility() {
        return this.callsVisibility_;
    }

    @Override
    public ByteString getCallsVisibilityBytes() {
        return ByteString.copyFromUtf8(this.callsVisibility_);
    }

    private void setCallsVisibility(String value) {
        value.getClass();
        this.callsVisibility_ = value;
    }

    private void setCallsVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.callsVisibility_ = value.toStringUtf8();
    }

    private void clearCallsVisibility() {
        this.callsVisibility_ = getDefaultInstance().getCallsVisibility();
    }

    @Override
    public String getGroupsVisibility() {
        return this.groupsVisibility_;
    }

    @Override
    public ByteString getGroupsVisibilityBytes() {
        return ByteString.copyFromUtf8(this.groupsVisibility_);
    }

    private void setGroupsVisibility(String value) {
        value.getClass();
        this.groupsVisibility_ = value;
    }

    private void setGroupsVisibilityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.groupsVisibility_ = value.toStringUtf8();
    }

    private void clearGroupsVisibility() {
        this.groupsVisibility_ = getDefaultInstance().getGroupsVisibility();
    }

    @Override
    public boolean getTwoStepVerificationPinEnabled() {
        return this.twoStepVerificationPinEnabled_;
    }

    private void setTwoStepVerificationPinEnabled(boolean value) {
        this.twoStepVerificationPinEnabled_ = value;
    }

    private void clearTwoStepVerificationPinEnabled() {
        this.twoStepVerificationPinEnabled_ = false;
    }

    public static GetPrivacySettingsResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPrivacySettingsResponse parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPrivacySettingsResponse parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPrivacySettingsResponse parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPrivacySettingsResponse parseFrom(CodedInputStream data)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPrivacySettingsResponse parseFrom(
            CodedInputStream data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPrivacySettingsResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPrivacySettingsResponse parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPrivacySettingsResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPrivacySettingsResponse parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetPrivacySettingsResponse parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPrivacySettingsResponse parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPrivacySettingsResponse)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetPrivacySettingsResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetPrivacySettingsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] arrobject = new Object[]{
                    "lastSeenVisibility_",
                    "profilePhotoVisibility_",
                    "statusVisibility_",
                    "readReceiptsEnabled_",
                    "callsVisibility_",
                    "groupsVisibility_",
                    "twoStepVerificationPinEnabled_"
                };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0208\u0006\u0208\u0007\u0007", arrobject);
            case 3:
                return new GetPrivacySettingsResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = GetPrivacySettingsResponse.class;
                    synchronized (clazz) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    public static void setLastSeenVisibilityFor(GetPrivacySettingsResponse response, String value) {
        response.setLastSeenVisibility(value);
    }

    public static void setLastSeenVisibilityBytesFor(GetPrivacySettingsResponse response, ByteString value) {
        response.setLastSeenVisibilityBytes(value);
    }

    public static void clearLastSeenVisibilityFor(GetPrivacySettingsResponse response) {
        response.clearLastSeenVisibility();
    }

    public static void setProfilePhotoVisibilityFor(GetPrivacySettingsResponse response, String value) {
        response.setProfilePhotoVisibility(value);
    }

    public static void setProfilePhotoVisibilityBytesFor(GetPrivacySettingsResponse response, ByteString value) {
        response.setProfilePhotoVisibilityBytes(value);
    }

    public static void clearProfilePhotoVisibilityFor(GetPrivacySettingsResponse response) {
        response.clearProfilePhotoVisibility();
    }

    public static void setStatusVisibilityFor(GetPrivacySettingsResponse response, String value) {
        response.setStatusVisibility(value);
    }

    public static void setStatusVisibilityBytesFor(GetPrivacySettingsResponse response, ByteString value) {
        response.setStatusVisibilityBytes(value);
    }

    public static void clearStatusVisibilityFor(GetPrivacySettingsResponse response) {
        response.clearStatusVisibility();
    }

    public static void setReadReceiptsEnabledFor(GetPrivacySettingsResponse response, boolean value) {
        response.setReadReceiptsEnabled(value);
    }

    public static void clearReadReceiptsEnabledFor(GetPrivacySettingsResponse response) {
        response.clearReadReceiptsEnabled();
    }

    public static void setCallsVisibilityFor(GetPrivacySettingsResponse response, String value) {
        response.setCallsVisibility(value);
    }

    public static void setCallsVisibilityBytesFor(GetPrivacySettingsResponse response, ByteString value) {
        response.setCallsVisibilityBytes(value);
    }

    public static void clearCallsVisibilityFor(GetPrivacySettingsResponse response) {
        response.clearCallsVisibility();
    }

    public static void setGroupsVisibilityFor(GetPrivacySettingsResponse response, String value) {
        response.setGroupsVisibility(value);
    }

    public static void setGroupsVisibilityBytesFor(GetPrivacySettingsResponse response, ByteString value) {
        response.setGroupsVisibilityBytes(value);
    }

    public static void clearGroupsVisibilityFor(GetPrivacySettingsResponse response) {
        response.clearGroupsVisibility();
    }

    public static void setTwoStepVerificationPinEnabledFor(GetPrivacySettingsResponse response, boolean value) {
        response.setTwoStepVerificationPinEnabled(value);
    }

    public static void clearTwoStepVerificationPinEnabledFor(GetPrivacySettingsResponse response) {
        response.clearTwoStepVerificationPinEnabled();
    }

    public static GetPrivacySettingsResponse defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }
}
