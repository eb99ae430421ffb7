package blocked.v1;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ListBlockedUsersRequest extends GeneratedMessageLite<ListBlockedUsersRequest, ListBlockedUsersRequest.Builder> implements ListBlockedUsersRequestOrBuilder {
    private static final ListBlockedUsersRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<ListBlockedUsersRequest, Builder> implements ListBlockedUsersRequestOrBuilder {
        private Builder() {
            super(ListBlockedUsersRequest.getDefault());
        }

        public Builder(int unused) {
            this();
        }
    }

    static {
        ListBlockedUsersRequest defaultInstance = new ListBlockedUsersRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ListBlockedUsersRequest.class, defaultInstance);
    }

    private ListBlockedUsersRequest() {
    }

    public static ListBlockedUsersRequest getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static ListBlockedUsersRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ListBlockedUsersRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListBlockedUsersRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke m, Object p1, Object p2) {
        switch (m.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ListBlockedUsersRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ListBlockedUsersRequest.class) {
                    Parser currentParser = PARSER;
                    if (currentParser != null) {
                        return currentParser;
                    }
                    GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = defaultInstanceParser;
                    return defaultInstanceParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder(ListBlockedUsersRequest requester) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(requester);
    }

    public static ListBlockedUsersRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListBlockedUsersRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListBlockedUsersRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListBlockedUsersRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListBlockedUsersRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListBlockedUsersRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListBlockedUsersRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListBlockedUsersRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListBlockedUsersRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListBlockedUsersRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ListBlockedUsersRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
