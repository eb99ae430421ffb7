package com.sky.messenger.useraccount;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetNotificationSettingsResponse extends GeneratedMessageLite<GetNotificationSettingsResponse, GetNotificationSettingsResponse.Builder>
        implements GetNotificationSettingsResponseOrBuilder {

    private static final GetNotificationSettingsResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int PUSHNOTIFICATIONSENABLED_FIELD_NUMBER = 1;
    private boolean pushNotificationsEnabled_;

    private GetNotificationSettingsResponse() {
    }

    private void clearPushNotificationsEnabled() {
        this.pushNotificationsEnabled_ = false;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetNotificationSettingsResponse, Builder>
            implements GetNotificationSettingsResponseOrBuilder {

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(GetNotificationSettingsResponse.defaultInstance());
        }

        public Builder clearPushNotificationsEnabled() {
            copyOnWrite();
            GetNotificationSettingsResponse.clearPushNotifications((GetNotificationSettingsResponse) this.instance);
            return this;
        }

        @Override
        public boolean getPushNotificationsEnabled() {
            return ((GetNotificationSettingsResponse) this.instance).getPushNotificationsEnabled();
        }

        public Builder setPushNotificationsEnabled(boolean z) {
            copyOnWrite();
            GetNotificationSettingsResponse.setPushNotifications((GetNotificationSettingsResponse) this.instance, z);
            return this;
        }
    }

    // Dispatches on the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
            Object arg0,
            Object arg1) {

        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2: {
                Object[] objects = new Object[1];

                objects[0] = "pushNotificationsEnabled_";

                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007",
                        objects
                );
            }

            case 3:
                return new GetNotificationSettingsResponse();

            case 4:
                return new Builder(0);

            case 5:
                return DEFAULT_INSTANCE;

            case 6: {
                Parser parser = PARSER;

                if (parser == null) {
                    synchronized (GetNotificationSettingsResponse.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);

                            PARSER =
                                    parser;
                        }
                    }
                }

                return parser;
            }
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getPushNotificationsEnabled() {
        return this.pushNotificationsEnabled_;
    }

    private void setPushNotificationsEnabled(boolean z) {
        this.pushNotificationsEnabled_ = z;
    }

    public static GetNotificationSettingsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetNotificationSettingsResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetNotificationSettingsResponse getNotificationSettingsResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getNotificationSettingsResponse);
    }

    public static GetNotificationSettingsResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetNotificationSettingsResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetNotificationSettingsResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GetNotificationSettingsResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetNotificationSettingsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetNotificationSettingsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static GetNotificationSettingsResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetNotificationSettingsResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetNotificationSettingsResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetNotificationSettingsResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetNotificationSettingsResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetNotificationSettingsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GetNotificationSettingsResponse notificationSettingsResponse = new GetNotificationSettingsResponse();
        DEFAULT_INSTANCE = notificationSettingsResponse;
        GeneratedMessageLite.registerDefaultInstance(GetNotificationSettingsResponse.class, notificationSettingsResponse);
    }

    public static void clearPushNotifications(GetNotificationSettingsResponse getNotificationSettingsResponse) {
        getNotificationSettingsResponse.clearPushNotificationsEnabled();
    }

    public static void setPushNotifications(GetNotificationSettingsResponse getNotificationSettingsResponse, boolean z) {
        getNotificationSettingsResponse.setPushNotificationsEnabled(z);
    }
}
