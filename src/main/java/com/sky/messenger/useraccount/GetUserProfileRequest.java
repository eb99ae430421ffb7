/*
 * Defines a protobuf-lite request message that declares no fields. A single default instance,
 * created and registered in the static block, anchors the whole class. Builders start from it, and
 * every parse helper hands it to GeneratedMessageLite as the prototype. dynamicMethod answers the
 * runtime's reflective queries by ordinal, and the parser it returns is created on first use and
 * then shared.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetUserProfileRequest extends GeneratedMessageLite<GetUserProfileRequest, GetUserProfileRequest.Builder> implements GetUserProfileRequestOrBuilder {
    /**
     * Shared prototype that every parse and builder call dereferences, so it must be assigned in
     * the static block before any of them runs.
     */
    private static final GetUserProfileRequest DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked locking in dynamicMethod gives other threads a fully
     * built parser.
     */
    private static volatile Parser PARSER;

    /**
     * Adds no setters, because the message has no fields; its only state is the instance inherited
     * from GeneratedMessageLite.Builder, seeded from the default.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GetUserProfileRequest, Builder> implements GetUserProfileRequestOrBuilder {
        /**
         * The int argument is never read; this constructor only forwards to the private one and is
         * what the NEW_BUILDER case calls.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(GetUserProfileRequest.getDefaultInstanceForBuilder());
        }
    }

    /**
     * Private, so instances come only from the static block or the NEW_MUTABLE_INSTANCE case.
     */
    private GetUserProfileRequest() {
    }

    public static GetUserProfileRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetUserProfileRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message, so several
     * messages can follow one another in one stream.
     */
    public static GetUserProfileRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetUserProfileRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        // Keys on the ordinal of the library's MethodToInvoke, in this order:
        // GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO,
        // NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER.
        switch (method.ordinal()) {
            case 0:
                // Always reports initialized (1), because there are no required fields to check.
                return Byte.valueOf((byte) 1);
            case 1:
                // The answer never changes, so the request to store it is ignored.
                return null;
            case 2:
                // The object array is null because there are no field names to bind.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new GetUserProfileRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read skips the lock once the parser is set, and the second read
                // inside the lock stops two racing threads from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetUserProfileRequest.class) {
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

    static {
        // Doing this at class load lets the runtime find the default by class before any caller
        // touches it.
        GetUserProfileRequest defaultInstance = new GetUserProfileRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetUserProfileRequest.class, defaultInstance);
    }

    /**
     * The builder is seeded by merging in the given message rather than starting blank.
     */
    public static Builder newBuilder(GetUserProfileRequest getUserProfileRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getUserProfileRequest);
    }

    public static GetUserProfileRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetUserProfileRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GetUserProfileRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetUserProfileRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetUserProfileRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetUserProfileRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static GetUserProfileRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetUserProfileRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GetUserProfileRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetUserProfileRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetUserProfileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
