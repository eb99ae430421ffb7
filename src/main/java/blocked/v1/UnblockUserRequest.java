package blocked.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UnblockUserRequest extends GeneratedMessageLite<UnblockUserRequest, UnblockUserRequest.Builder> implements UnblockUserRequestOrBuilder {
    public static final int BLOCKEDID_FIELD_NUMBER = 1;
    private static final UnblockUserRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String blockedId_ = "";

    private UnblockUserRequest() {
    }

    private void clearBlockedId() {
        this.blockedId_ = getDefaultInstance().getBlockedId();
    }

    public static UnblockUserRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnblockUserRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UnblockUserRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnblockUserRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBlockedId(String str) {
        str.getClass();
        this.blockedId_ = str;
    }

    private void setBlockedIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.blockedId_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"blockedId_"};
                Object messageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objArr);
                return messageInfo;
            case 3:
                return new UnblockUserRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UnblockUserRequest.class) {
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

    @Override // blocked.v1.UnblockUserRequestOrBuilder
    public String getBlockedId() {
        return this.blockedId_;
    }

    @Override // blocked.v1.UnblockUserRequestOrBuilder
    public ByteString getBlockedIdBytes() {
        return ByteString.copyFromUtf8(this.blockedId_);
    }

    public static Builder newBuilder(UnblockUserRequest unblockUserRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(unblockUserRequest);
    }

    public static UnblockUserRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UnblockUserRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UnblockUserRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnblockUserRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static UnblockUserRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UnblockUserRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static UnblockUserRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnblockUserRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UnblockUserRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnblockUserRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UnblockUserRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static void clearBlockedId2(UnblockUserRequest unblockUserRequest) {
        unblockUserRequest.clearBlockedId();
    }

    public static void setBlockedId2(UnblockUserRequest unblockUserRequest, String str) {
        unblockUserRequest.setBlockedId(str);
    }

    public static void setBlockedIdBytes2(UnblockUserRequest unblockUserRequest, ByteString byteString) {
        unblockUserRequest.setBlockedIdBytes(byteString);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnblockUserRequest, Builder> implements UnblockUserRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearBlockedId() {
            copyOnWrite();
            UnblockUserRequest.clearBlockedId2((UnblockUserRequest) this.instance);
            return this;
        }

        @Override // blocked.v1.UnblockUserRequestOrBuilder
        public String getBlockedId() {
            return ((UnblockUserRequest) this.instance).getBlockedId();
        }

        @Override // blocked.v1.UnblockUserRequestOrBuilder
        public ByteString getBlockedIdBytes() {
            return ((UnblockUserRequest) this.instance).getBlockedIdBytes();
        }

        public Builder setBlockedId(String str) {
            copyOnWrite();
            UnblockUserRequest.setBlockedId2((UnblockUserRequest) this.instance, str);
            return this;
        }

        public Builder setBlockedIdBytes(ByteString byteString) {
            copyOnWrite();
            UnblockUserRequest.setBlockedIdBytes2((UnblockUserRequest) this.instance, byteString);
            return this;
        }

        private Builder() {
            super(UnblockUserRequest.defaultInstance());
        }
    }

    static {
        UnblockUserRequest unblockUserRequest = new UnblockUserRequest();
        DEFAULT_INSTANCE = unblockUserRequest;
        GeneratedMessageLite.registerDefaultInstance(UnblockUserRequest.class, unblockUserRequest);
    }
}
