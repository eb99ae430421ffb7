package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UpdateNotificationSettingsRequest extends GeneratedMessageLite<UpdateNotificationSettingsRequest, UpdateNotificationSettingsRequest.Builder> implements UpdateNotificationSettingsRequestOrBuilder {
    private static final UpdateNotificationSettingsRequest DEFAULT_INSTANCE;
    public static final int PUSHNOTIFICATIONSENABLED_FIELD_NUMBER = 1;
    private static volatile Parser<UpdateNotificationSettingsRequest> PARSER = null;
    private boolean pushNotificationsEnabled_;

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateNotificationSettingsRequest, UpdateNotificationSettingsRequest.Builder> implements UpdateNotificationSettingsRequestOrBuilder {
        public Builder(int x0) {
            this();
        }

        private Builder() {
            super(UpdateNotificationSettingsRequest.defaultInstance());
        }

        @Override
        public boolean getPushNotificationsEnabled() {
            return ((UpdateNotificationSettingsRequest) this.instance).getPushNotificationsEnabled();
        }

        public Builder setPushNotificationsEnabled(boolean value) {
            copyOnWrite();
            UpdateNotificationSettingsRequest.applyPushNotificationsEnabled((UpdateNotificationSettingsRequest) this.instance, value);
            return this;
        }

        public Builder clearPushNotificationsEnabled() {
            copyOnWrite();
            UpdateNotificationSettingsRequest.resetPushNotificationsEnabled((UpdateNotificationSettingsRequest) this.instance);
            return this;
        }
    }

    private UpdateNotificationSettingsRequest() {
    }

    public static UpdateNotificationSettingsRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UpdateNotificationSettingsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean getPushNotificationsEnabled() {
        return this.pushNotificationsEnabled_;
    }

    private void setPushNotificationsEnabled(boolean value) {
        this.pushNotificationsEnabled_ = value;
    }

    public static void applyPushNotificationsEnabled(UpdateNotificationSettingsRequest updateNotificationSettingsRequest, boolean value) {
        updateNotificationSettingsRequest.setPushNotificationsEnabled(value);
    }

    private void clearPushNotificationsEnabled() {
        this.pushNotificationsEnabled_ = false;
    }

    public static void resetPushNotificationsEnabled(UpdateNotificationSettingsRequest updateNotificationSettingsRequest) {
        updateNotificationSettingsRequest.clearPushNotificationsEnabled();
    }

    public static UpdateNotificationSettingsRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateNotificationSettingsRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateNotificationSettingsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateNotificationSettingsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateNotificationSettingsRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateNotificationSettingsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateNotificationSettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UpdateNotificationSettingsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UpdateNotificationSettingsRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateNotificationSettingsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateNotificationSettingsRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UpdateNotificationSettingsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<UpdateNotificationSettingsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UpdateNotificationSettingsRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Dispatches on the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"pushNotificationsEnabled_"});
            case 3:
                return new UpdateNotificationSettingsRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<UpdateNotificationSettingsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateNotificationSettingsRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateNotificationSettingsRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        UpdateNotificationSettingsRequest defaultInstance = new UpdateNotificationSettingsRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UpdateNotificationSettingsRequest.class, defaultInstance);
    }
}
