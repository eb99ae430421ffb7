package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransferOwnershipResponse extends GeneratedMessageLite<TransferOwnershipResponse,
    TransferOwnershipResponse.Builder> implements TransferOwnershipResponseOrBuilder {
  private static final TransferOwnershipResponse DEFAULT_INSTANCE;

  private TransferOwnershipResponse() {
  }

  public static TransferOwnershipResponse defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  public static TransferOwnershipResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return ((Builder) DEFAULT_INSTANCE.createBuilder());
  }

  public static TransferOwnershipResponse parseDelimitedFrom(InputStream inputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static TransferOwnershipResponse parseFrom(ByteBuffer byteBuffer) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj,
      Object obj2) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case 3:
        return new TransferOwnershipResponse();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (TransferOwnershipResponse.class) {
            Parser currentParser = PARSER;
            parser = currentParser;
            if (currentParser == null) {
              GeneratedMessageLite.DefaultInstanceBasedParser defaultParser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = defaultParser;
              parser = defaultParser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<TransferOwnershipResponse, Builder> implements
      TransferOwnershipResponseOrBuilder {
    // The argument is ignored.
    public Builder(int i) {
      this();
    }

    private Builder() {
      super(TransferOwnershipResponse.defaultInstanceForBuilder());
    }
  }

  public static Builder newBuilder(TransferOwnershipResponse transferOwnershipResponse) {
    return ((Builder) DEFAULT_INSTANCE.createBuilder(transferOwnershipResponse));
  }

  static {
    TransferOwnershipResponse transferOwnershipResponse =
        new TransferOwnershipResponse();
    DEFAULT_INSTANCE = transferOwnershipResponse;
    GeneratedMessageLite.registerDefaultInstance(TransferOwnershipResponse.class,
        transferOwnershipResponse);
  }

  public static TransferOwnershipResponse parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistry);
  }

  public static TransferOwnershipResponse parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer,
        extensionRegistry);
  }

  public static TransferOwnershipResponse parseFrom(ByteString byteString) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString);
  }

  public static TransferOwnershipResponse parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString, extensionRegistry);
  }

  public static TransferOwnershipResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static TransferOwnershipResponse parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
        extensionRegistry);
  }

  public static TransferOwnershipResponse parseFrom(InputStream inputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static TransferOwnershipResponse parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream,
        extensionRegistry);
  }

  public static TransferOwnershipResponse parseFrom(CodedInputStream codedInputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream);
  }

  public static TransferOwnershipResponse parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream, extensionRegistry);
  }
}
