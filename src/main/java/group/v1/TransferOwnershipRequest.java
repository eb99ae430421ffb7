package group.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransferOwnershipRequest extends
    GeneratedMessageLite<TransferOwnershipRequest, TransferOwnershipRequest.Builder> implements
    TransferOwnershipRequestOrBuilder
{
  private static final TransferOwnershipRequest DEFAULT_INSTANCE;

  public static final int GROUPID_FIELD_NUMBER = 1;

  private String groupId_ = "";

  public static final int NEWOWNERID_FIELD_NUMBER = 2;

  private String newOwnerId_ = "";

  private TransferOwnershipRequest() {
  }

  private void clearGroupId() {
    groupId_ = getDefaultInstance().getGroupId();
  }

  private void clearNewOwnerId() {
    newOwnerId_ = getDefaultInstance().getNewOwnerId();
  }

  public static void clearGroupIdOf(TransferOwnershipRequest transferOwnershipRequest) {
    transferOwnershipRequest.clearGroupId();
  }

  public static void clearNewOwnerIdOf(TransferOwnershipRequest transferOwnershipRequest) {
    transferOwnershipRequest.clearNewOwnerId();
  }

  public static void setGroupIdOf(TransferOwnershipRequest transferOwnershipRequest,
      String groupId) {
    transferOwnershipRequest.setGroupId(groupId);
  }

  public static TransferOwnershipRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setGroupIdBytesOf(TransferOwnershipRequest transferOwnershipRequest,
      ByteString value) {
    transferOwnershipRequest.setGroupIdBytes(value);
  }

  public static void setNewOwnerIdOf(TransferOwnershipRequest transferOwnershipRequest,
      String newOwnerId) {
    transferOwnershipRequest.setNewOwnerId(newOwnerId);
  }

  public static void setNewOwnerIdBytesOf(TransferOwnershipRequest transferOwnershipRequest,
      ByteString value) {
    transferOwnershipRequest.setNewOwnerIdBytes(value);
  }

  public static TransferOwnershipRequest defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return ((Builder) DEFAULT_INSTANCE.createBuilder());
  }

  public static TransferOwnershipRequest parseDelimitedFrom(InputStream inputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static TransferOwnershipRequest parseFrom(ByteBuffer byteBuffer) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setGroupId(String str) {
    str.getClass();
    groupId_ = str;
  }

  private void setGroupIdBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    groupId_ = byteString.toStringUtf8();
  }

  private void setNewOwnerId(String str) {
    str.getClass();
    newOwnerId_ = str;
  }

  private void setNewOwnerIdBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    newOwnerId_ = byteString.toStringUtf8();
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
        Object[] objArr = {"groupId_", "newOwnerId_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208",
            objArr);
      case 3:
        return new TransferOwnershipRequest();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (TransferOwnershipRequest.class) {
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

  @Override
  public String getGroupId() {
    return groupId_;
  }

  @Override
  public ByteString getGroupIdBytes() {
    return ByteString.copyFromUtf8(groupId_);
  }

  @Override
  public String getNewOwnerId() {
    return newOwnerId_;
  }

  @Override
  public ByteString getNewOwnerIdBytes() {
    return ByteString.copyFromUtf8(newOwnerId_);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<TransferOwnershipRequest, Builder> implements
      TransferOwnershipRequestOrBuilder
  {
    // The argument is ignored.
    public Builder(int i) {
      this();
    }

    public Builder clearGroupId() {
      copyOnWrite();
      TransferOwnershipRequest.clearGroupIdOf((TransferOwnershipRequest) instance);
      return this;
    }

    public Builder clearNewOwnerId() {
      copyOnWrite();
      TransferOwnershipRequest.clearNewOwnerIdOf((TransferOwnershipRequest) instance);
      return this;
    }

    @Override
    public String getGroupId() {
      return ((TransferOwnershipRequest) instance).getGroupId();
    }

    @Override
    public ByteString getGroupIdBytes() {
      return ((TransferOwnershipRequest) instance).getGroupIdBytes();
    }

    @Override
    public String getNewOwnerId() {
      return ((TransferOwnershipRequest) instance).getNewOwnerId();
    }

    @Override
    public ByteString getNewOwnerIdBytes() {
      return ((TransferOwnershipRequest) instance).getNewOwnerIdBytes();
    }

    public Builder setGroupId(String str) {
      copyOnWrite();
      TransferOwnershipRequest.setGroupIdOf((TransferOwnershipRequest) instance, str);
      return this;
    }

    public Builder setGroupIdBytes(ByteString byteString) {
      copyOnWrite();
      TransferOwnershipRequest.setGroupIdBytesOf((TransferOwnershipRequest) instance,
          byteString);
      return this;
    }

    public Builder setNewOwnerId(String str) {
      copyOnWrite();
      TransferOwnershipRequest.setNewOwnerIdOf((TransferOwnershipRequest) instance, str);
      return this;
    }

    public Builder setNewOwnerIdBytes(ByteString byteString) {
      copyOnWrite();
      TransferOwnershipRequest.setNewOwnerIdBytesOf((TransferOwnershipRequest) instance,
          byteString);
      return this;
    }

    private Builder() {
      super(TransferOwnershipRequest.defaultInstanceForBuilder());
    }
  }

  public static TransferOwnershipRequest parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistry);
  }

  public static TransferOwnershipRequest parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer,
        extensionRegistry);
  }

  public static Builder newBuilder(TransferOwnershipRequest transferOwnershipRequest) {
    return ((Builder) DEFAULT_INSTANCE.createBuilder(transferOwnershipRequest));
  }

  static {
    TransferOwnershipRequest transferOwnershipRequest =
        new TransferOwnershipRequest();
    DEFAULT_INSTANCE = transferOwnershipRequest;
    GeneratedMessageLite.registerDefaultInstance(TransferOwnershipRequest.class,
        transferOwnershipRequest);
  }

  public static TransferOwnershipRequest parseFrom(ByteString byteString) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString);
  }

  public static TransferOwnershipRequest parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString, extensionRegistry);
  }

  public static TransferOwnershipRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static TransferOwnershipRequest parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
        extensionRegistry);
  }

  public static TransferOwnershipRequest parseFrom(InputStream inputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static TransferOwnershipRequest parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream,
        extensionRegistry);
  }

  public static TransferOwnershipRequest parseFrom(CodedInputStream codedInputStream) throws
      InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream);
  }

  public static TransferOwnershipRequest parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream, extensionRegistry);
  }
}
