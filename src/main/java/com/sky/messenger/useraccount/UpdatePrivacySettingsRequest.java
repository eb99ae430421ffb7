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

public final class UpdatePrivacySettingsRequest extends GeneratedMessageLite<UpdatePrivacySettingsRequest, UpdatePrivacySettingsRequest.Builder> implements UpdatePrivacySettingsRequestOrBuilder {
    public static final int CALLSVISIBILITY_FIELD_NUMBER = 5;
    private static final UpdatePrivacySettingsRequest DEFAULT_INSTANCE;
    public static final int GROUPSVISIBILITY_FIELD_NUMBER = 6;
    public static final int LASTSEENVISIBILITY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int PROFILEPHOTOVISIBILITY_FIELD_NUMBER = 2;
    public static final int READRECEIPTSENABLED_FIELD_NUMBER = 4;
    public static final int STATUSVISIBILITY_FIELD_NUMBER = 3;
    public static final int TWOSTEPVERIFICATIONPINENABLED_FIELD_NUMBER = 7;
    private String callsVisibility_ = "";
    private String groupsVisibility_ = "";
    private String lastSeenVisibility_ = "";
    private String profilePhotoVisibility_ = "";
    private boolean readReceiptsEnabled_;
    private String statusVisibility_ = "";
    private boolean twoStepVerificationPinEnabled_;

    private UpdatePrivacySettingsRequest() {
    }

    private void clearCallsVisibility() {
        this.callsVisibility_ = getDefaultInstance().getCallsVisibility();
    }

    private void clearGroupsVisibility() {
        this.groupsVisibility_ = getDefaultInstance().getGroupsVisibility();
    }

    private void clearLastSeenVisibility() {
        this.lastSeenVisibility_ = getDefaultInstance().getLastSeenVisibility();
    }

    private void clearProfilePhotoVisibility() {
        this.profilePhotoVisibility_ = getDefaultInstance().getProfilePhotoVisibility();
    }

    private void clearReadReceiptsEnabled() {
        this.readReceiptsEnabled_ = false;
    }

    private void clearStatusVisibility() {
        this.statusVisibility_ = getDefaultInstance().getStatusVisibility();
    }

    private void clearTwoStepVerificationPinEnabled() {
        this.twoStepVerificationPinEnabled_ = false;
    }

    public static UpdatePrivacySettingsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UpdatePrivacySettingsRequest updatePrivacySettingsRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(updatePrivacySettingsRequest);
    }

    public static UpdatePrivacySettingsRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UpdatePrivacySettingsRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UpdatePrivacySettingsRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UpdatePrivacySettingsRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static UpdatePrivacySettingsRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UpdatePrivacySettingsRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static UpdatePrivacySettingsRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UpdatePrivacySettingsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UpdatePrivacySettingsRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UpdatePrivacySettingsRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UpdatePrivacySettingsRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UpdatePrivacySettingsRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpdatePrivacySettingsRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCallsVisibility(String str) {
        str.getClass();
        this.callsVisibility_ = str;
    }

    private void setCallsVisibilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.callsVisibility_ = byteString.toStringUtf8();
    }

    private void setGroupsVisibility(String str) {
        str.getClass();
        this.groupsVisibility_ = str;
    }

    private void setGroupsVisibilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.groupsVisibility_ = byteString.toStringUtf8();
    }

    private void setLastSeenVisibility(String str) {
        str.getClass();
        this.lastSeenVisibility_ = str;
    }

    private void setLastSeenVisibilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.lastSeenVisibility_ = byteString.toStringUtf8();
    }

    private void setProfilePhotoVisibility(String str) {
        str.getClass();
        this.profilePhotoVisibility_ = str;
    }

    private void setProfilePhotoVisibilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.profilePhotoVisibility_ = byteString.toStringUtf8();
    }

    private void setReadReceiptsEnabled(boolean z) {
        this.readReceiptsEnabled_ = z;
    }

    private void setStatusVisibility(String str) {
        str.getClass();
        this.statusVisibility_ = str;
    }

    private void setStatusVisibilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.statusVisibility_ = byteString.toStringUtf8();
    }

    private void setTwoStepVerificationPinEnabled(boolean z) {
        this.twoStepVerificationPinEnabled_ = z;
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void clearCallsVisibilityOf(UpdatePrivacySettingsRequest name) {
        name.clearCallsVisibility();
    }

    public static void clearGroupsVisibilityOf(UpdatePrivacySettingsRequest name) {
        name.clearGroupsVisibility();
    }

    public static void clearLastSeenVisibilityOf(UpdatePrivacySettingsRequest name) {
        name.clearLastSeenVisibility();
    }

    public static void clearProfilePhotoVisibilityOf(UpdatePrivacySettingsRequest name) {
        name.clearProfilePhotoVisibility();
    }

    public static void clearReadReceiptsEnabledOf(UpdatePrivacySettingsRequest name) {
        name.clearReadReceiptsEnabled();
    }

    public static void clearStatusVisibilityOf(UpdatePrivacySettingsRequest name) {
        name.clearStatusVisibility();
    }

    public static void clearTwoStepVerificationPinEnabledOf(UpdatePrivacySettingsRequest name) {
        name.clearTwoStepVerificationPinEnabled();
    }

    public static void setCallsVisibilityOf(UpdatePrivacySettingsRequest name, String value) {
        name.setCallsVisibility(value);
    }

    public static void setCallsVisibilityBytesOf(UpdatePrivacySettingsRequest name, ByteString value) {
        name.setCallsVisibilityBytes(value);
    }

    public static void setGroupsVisibilityOf(UpdatePrivacySettingsRequest name, String value) {
        name.setGroupsVisibility(value);
    }

    public static void setGroupsVisibilityBytesOf(UpdatePrivacySettingsRequest name, ByteString value) {
        name.setGroupsVisibilityBytes(value);
    }

    public static void setLastSeenVisibilityOf(UpdatePrivacySettingsRequest name, String value) {
        name.setLastSeenVisibility(value);
    }

    public static void setLastSeenVisibilityBytesOf(UpdatePrivacySettingsRequest name, ByteString value) {
        name.setLastSeenVisibilityBytes(value);
    }

    public static void setProfilePhotoVisibilityOf(UpdatePrivacySettingsRequest name, String value) {
        name.setProfilePhotoVisibility(value);
    }

    public static void setProfilePhotoVisibilityBytesOf(UpdatePrivacySettingsRequest name, ByteString value) {
        name.setProfilePhotoVisibilityBytes(value);
    }

    public static void setReadReceiptsEnabledOf(UpdatePrivacySettingsRequest name, boolean value) {
        name.setReadReceiptsEnabled(value);
    }

    public static void setStatusVisibilityOf(UpdatePrivacySettingsRequest name, String value) {
        name.setStatusVisibility(value);
    }

    public static void setStatusVisibilityBytesOf(UpdatePrivacySettingsRequest name, ByteString value) {
        name.setStatusVisibilityBytes(value);
    }

    public static void setTwoStepVerificationPinEnabledOf(UpdatePrivacySettingsRequest name, boolean value) {
        name.setTwoStepVerificationPinEnabled(value);
    }

    public static UpdatePrivacySettingsRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke.ordinal();
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0007\u0005Ȉ\u0006Ȉ\u0007\u0007", new Object[]{"lastSeenVisibility_", "profilePhotoVisibility_", "statusVisibility_", "readReceiptsEnabled_", "callsVisibility_", "groupsVisibility_", "twoStepVerificationPinEnabled_"});
        } else if (i == 3) {
            return new UpdatePrivacySettingsRequest();
        } else {
            if (i == 4) {
                return new Builder(0);
            }
            if (i == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i == 6) {
                Parser para = PARSER;
                if (para == null) {
                    synchronized (UpdatePrivacySettingsRequest.class) {
                        para = PARSER;
                        if (para == null) {
                            para = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = para;
                        }
                    }
                }
                return para;
            }
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getCallsVisibility() {
        return this.callsVisibility_;
    }

    @Override
    public ByteString getCallsVisibilityBytes() {
        return ByteString.copyFromUtf8(this.callsVisibility_);
    }

    @Override
    public String getGroupsVisibility() {
        return this.groupsVisibility_;
    }

    @Override
    public ByteString getGroupsVisibilityBytes() {
        return ByteString.copyFromUtf8(this.groupsVisibility_);
    }

    @Override
    public String getLastSeenVisibility() {
        return this.lastSeenVisibility_;
    }

    @Override
    public ByteString getLastSeenVisibilityBytes() {
        return ByteString.copyFromUtf8(this.lastSeenVisibility_);
    }

    @Override
    public String getProfilePhotoVisibility() {
        return this.profilePhotoVisibility_;
    }

    @Override
    public ByteString getProfilePhotoVisibilityBytes() {
        return ByteString.copyFromUtf8(this.profilePhotoVisibility_);
    }

    @Override
    public boolean getReadReceiptsEnabled() {
        return this.readReceiptsEnabled_;
    }

    @Override
    public String getStatusVisibility() {
        return this.statusVisibility_;
    }

    @Override
    public ByteString getStatusVisibilityBytes() {
        return ByteString.copyFromUtf8(this.statusVisibility_);
    }

    @Override
    public boolean getTwoStepVerificationPinEnabled() {
        return this.twoStepVerificationPinEnabled_;
    }

    static {
        UpdatePrivacySettingsRequest UpdatePrivacySettingsRequest = new UpdatePrivacySettingsRequest();
        DEFAULT_INSTANCE = UpdatePrivacySettingsRequest;
        GeneratedMessageLite.registerDefaultInstance(UpdatePrivacySettingsRequest.class, UpdatePrivacySettingsRequest);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UpdatePrivacySettingsRequest, Builder> implements UpdatePrivacySettingsRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearCallsVisibility() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearCallsVisibilityOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearGroupsVisibility() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearGroupsVisibilityOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearLastSeenVisibility() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearLastSeenVisibilityOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearProfilePhotoVisibility() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearProfilePhotoVisibilityOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearReadReceiptsEnabled() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearReadReceiptsEnabledOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearStatusVisibility() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearStatusVisibilityOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        public Builder clearTwoStepVerificationPinEnabled() {
            copyOnWrite();
            UpdatePrivacySettingsRequest.clearTwoStepVerificationPinEnabledOf((UpdatePrivacySettingsRequest) this.instance);
            return this;
        }

        @Override
        public String getCallsVisibility() {
            return ((UpdatePrivacySettingsRequest) this.instance).getCallsVisibility();
        }

        @Override
        public ByteString getCallsVisibilityBytes() {
            return ((UpdatePrivacySettingsRequest) this.instance).getCallsVisibilityBytes();
        }

        @Override
        public String getGroupsVisibility() {
            return ((UpdatePrivacySettingsRequest) this.instance).getGroupsVisibility();
        }

        @Override
        public ByteString getGroupsVisibilityBytes() {
            return ((UpdatePrivacySettingsRequest) this.instance).getGroupsVisibilityBytes();
        }

        @Override
        public String getLastSeenVisibility() {
            return ((UpdatePrivacySettingsRequest) this.instance).getLastSeenVisibility();
        }

        @Override
        public ByteString getLastSeenVisibilityBytes() {
            return ((UpdatePrivacySettingsRequest) this.instance).getLastSeenVisibilityBytes();
        }

        @Override
        public String getProfilePhotoVisibility() {
            return ((UpdatePrivacySettingsRequest) this.instance).getProfilePhotoVisibility();
        }

        @Override
        public ByteString getProfilePhotoVisibilityBytes() {
            return ((UpdatePrivacySettingsRequest) this.instance).getProfilePhotoVisibilityBytes();
        }

        @Override
        public boolean getReadReceiptsEnabled() {
            return ((UpdatePrivacySettingsRequest) this.instance).getReadReceiptsEnabled();
        }

        @Override
        public String getStatusVisibility() {
            return ((UpdatePrivacySettingsRequest) this.instance).getStatusVisibility();
        }

        @Override
        public ByteString getStatusVisibilityBytes() {
            return ((UpdatePrivacySettingsRequest) this.instance).getStatusVisibilityBytes();
        }

        @Override
        public boolean getTwoStepVerificationPinEnabled() {
            return ((UpdatePrivacySettingsRequest) this.instance).getTwoStepVerificationPinEnabled();
        }

        public Builder setCallsVisibility(String str) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setCallsVisibilityOf((UpdatePrivacySettingsRequest) this.instance, str);
            return this;
        }

        public Builder setCallsVisibilityBytes(ByteString byteString) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setCallsVisibilityBytesOf((UpdatePrivacySettingsRequest) this.instance, byteString);
            return this;
        }

        public Builder setGroupsVisibility(String str) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setGroupsVisibilityOf((UpdatePrivacySettingsRequest) this.instance, str);
            return this;
        }

        public Builder setGroupsVisibilityBytes(ByteString byteString) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setGroupsVisibilityBytesOf((UpdatePrivacySettingsRequest) this.instance, byteString);
            return this;
        }

        public Builder setLastSeenVisibility(String str) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setLastSeenVisibilityOf((UpdatePrivacySettingsRequest) this.instance, str);
            return this;
        }

        public Builder setLastSeenVisibilityBytes(ByteString byteString) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setLastSeenVisibilityBytesOf((UpdatePrivacySettingsRequest) this.instance, byteString);
            return this;
        }

        public Builder setProfilePhotoVisibility(String str) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setProfilePhotoVisibilityOf((UpdatePrivacySettingsRequest) this.instance, str);
            return this;
        }

        public Builder setProfilePhotoVisibilityBytes(ByteString byteString) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setProfilePhotoVisibilityBytesOf((UpdatePrivacySettingsRequest) this.instance, byteString);
            return this;
        }

        public Builder setReadReceiptsEnabled(boolean z) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setReadReceiptsEnabledOf((UpdatePrivacySettingsRequest) this.instance, z);
            return this;
        }

        public Builder setStatusVisibility(String str) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setStatusVisibilityOf((UpdatePrivacySettingsRequest) this.instance, str);
            return this;
        }

        public Builder setStatusVisibilityBytes(ByteString byteString) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setStatusVisibilityBytesOf((UpdatePrivacySettingsRequest) this.instance, byteString);
            return this;
        }

        public Builder setTwoStepVerificationPinEnabled(boolean z) {
            copyOnWrite();
            UpdatePrivacySettingsRequest.setTwoStepVerificationPinEnabledOf((UpdatePrivacySettingsRequest) this.instance, z);
            return this;
        }

        private Builder() {
            super(UpdatePrivacySettingsRequest.defaultInstance());
        }
    }
}
