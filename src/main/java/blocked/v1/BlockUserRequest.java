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

/**
 * <pre>
 **
 * Request to block a user.
 * </pre>
 *
 * Protobuf type {@code blocked.v1.BlockUserRequest}
 */
public final class BlockUserRequest extends
    GeneratedMessageLite<
        BlockUserRequest, BlockUserRequest.Builder> implements
    // @@protoc_insertion_point(message_implements:blocked.v1.BlockUserRequest)
    BlockUserRequestOrBuilder {
  private BlockUserRequest() {
    blockedId_ = "";
  }
  public static final int BLOCKEDID_FIELD_NUMBER = 1;
  private String blockedId_;
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @return The blockedId.
   */
  @Override
  public String getBlockedId() {
    return blockedId_;
  }
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @return The bytes for blockedId.
   */
  @Override
  public ByteString
      getBlockedIdBytes() {
    return ByteString.copyFromUtf8(blockedId_);
  }
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @param value The blockedId to set.
   */
  private void setBlockedId(
      String value) {
    value.getClass();

    blockedId_ = value;
  }
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   */
  private void clearBlockedId() {

    blockedId_ = getDefaultInstance().getBlockedId();
  }
  /**
   * <pre>
   * user id of the user to block.
   * </pre>
   *
   * <code>string blockedId = 1;</code>
   * @param value The bytes for blockedId to set.
   */
  private void setBlockedIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    blockedId_ = value.toStringUtf8();
  }

  public static BlockUserRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BlockUserRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BlockUserRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BlockUserRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BlockUserRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BlockUserRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BlockUserRequest parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BlockUserRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BlockUserRequest parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BlockUserRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BlockUserRequest parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BlockUserRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite
          extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BlockUserRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   **
   * Request to block a user.
   * </pre>
   *
   * Protobuf type {@code blocked.v1.BlockUserRequest}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BlockUserRequest, Builder> implements
      // @@protoc_insertion_point(builder_implements:blocked.v1.BlockUserRequest)
      BlockUserRequestOrBuilder {
    // Construct using blocked.v1.BlockUserRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * user id of the user to block.
     * </pre>
     *
     * <code>string blockedId = 1;</code>
     * @return The blockedId.
     */
    @Override
    public String getBlockedId() {
      return instance.getBlockedId();
    }
    /**
     * <pre>
     * user id of the user to block.
     * </pre>
     *
     * <code>string blockedId = 1;</code>
     * @return The bytes for blockedId.
     */
    @Override
    public ByteString
        getBlockedIdBytes() {
      return instance.getBlockedIdBytes();
    }
    /**
     * <pre>
     * user id of the user to block.
     * </pre>
     *
     * <code>string blockedId = 1;</code>
     * @param value The blockedId to set.
     * @return This builder for chaining.
     */
    public Builder setBlockedId(
        String value) {
      copyOnWrite();
      instance.setBlockedId(value);
      return this;
    }
    /**
     * <pre>
     * user id of the user to block.
     * </pre>
     *
     * <code>string blockedId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearBlockedId() {
      copyOnWrite();
      instance.clearBlockedId();
      return this;
    }
    /**
     * <pre>
     * user id of the user to block.
     * </pre>
     *
     * <code>string blockedId = 1;</code>
     * @param value The bytes for blockedId to set.
     * @return This builder for chaining.
     */
    public Builder setBlockedIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBlockedIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:blocked.v1.BlockUserRequest)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BlockUserRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "blockedId_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BlockUserRequest> parser = PARSER;
        if (parser == null) {
          synchronized (BlockUserRequest.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<BlockUserRequest>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:blocked.v1.BlockUserRequest)
  private static final BlockUserRequest DEFAULT_INSTANCE;
  static {
    BlockUserRequest defaultInstance = new BlockUserRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BlockUserRequest.class, defaultInstance);
  }

  public static BlockUserRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BlockUserRequest> PARSER;

  public static Parser<BlockUserRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
