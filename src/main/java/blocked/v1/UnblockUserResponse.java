package blocked.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UnblockUserResponse extends GeneratedMessageLite<UnblockUserResponse, UnblockUserResponse.Builder> implements UnblockUserResponseOrBuilder {
    private static final UnblockUserResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    private UnblockUserResponse() {
    }

    public static UnblockUserResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnblockUserResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UnblockUserResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnblockUserResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object messageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                return messageInfo;
            case 3:
                return new UnblockUserResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnblockUserResponse.class) {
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

    public static Builder newBuilder(UnblockUserResponse unblockUserResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(unblockUserResponse);
    }

    public static UnblockUserResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UnblockUserResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UnblockUserResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnblockUserResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static UnblockUserResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UnblockUserResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static UnblockUserResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnblockUserResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UnblockUserResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnblockUserResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnblockUserResponse, Builder> implements UnblockUserResponseOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnblockUserResponse.defaultInstance());
        }
    }

    static {
        UnblockUserResponse unblockUserResponse = new UnblockUserResponse();
        DEFAULT_INSTANCE = unblockUserResponse;
        GeneratedMessageLite.registerDefaultInstance(UnblockUserResponse.class, unblockUserResponse);
    }
}
