/*
 * Defines an immutable protobuf-lite message type with no declared fields, plus static helpers
 * that parse it from ByteBuffers, ByteStrings, byte arrays and streams. Each helper passes
 * DEFAULT_INSTANCE to GeneratedMessageLite, which calls dynamicMethod to get a fresh mutable
 * instance, the schema or the parser. The static initializer builds and registers the default
 * instance when the class is initialized, ahead of any parse. The parser is created lazily on
 * first request and shared from then on.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class UpdateDisplayNameResponse extends
    GeneratedMessageLite<UpdateDisplayNameResponse, UpdateDisplayNameResponse.Builder> implements
    UpdateDisplayNameResponseOrBuilder {
/**
 * Private, so instances come only from the static block and from the runtime's
 * NEW_MUTABLE_INSTANCE request during parsing.
 */
private UpdateDisplayNameResponse() {
  }
  /**
   * Reads the buffer's remaining bytes; malformed data raises InvalidProtocolBufferException.
   */
  public static UpdateDisplayNameResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateDisplayNameResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * Alias that returns the same object as getDefaultInstance.
   */
  public static UpdateDisplayNameResponse defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Callback that GeneratedMessageLite uses to ask this type for instances, schema, builder and
   * parser; unhandled requests throw UnsupportedOperationException.
   */
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        // A constant 1 means isInitialized always succeeds for this type.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Ignored, since the memoized value never changes.
        return null;
      }
      case BUILD_MESSAGE_INFO: {
        // Passed with a null object array to newMessageInfo, which the runtime reads to drive
        // parsing and serialization.
        java.lang.String info =
            "\0\0";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
      case NEW_MUTABLE_INSTANCE: {
        return new UpdateDisplayNameResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Checks the volatile field first without locking, then again under the class lock, so two
        // racing threads never install different parsers.
        Parser<UpdateDisplayNameResponse> PARSER = parser;
        if (PARSER == null) {
          synchronized (UpdateDisplayNameResponse.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateDisplayNameResponse>(DEFAULT_INSTANCE);
              parser = PARSER;
            }
          }
        }
        return PARSER;
      }
    }
    // Only reached for MethodToInvoke values that none of the cases above handle.
    throw new UnsupportedOperationException();
  }


  /**
   * Expects a varint length before the message bytes, which lets a stream carry several messages
   * in a row.
   */
  public static UpdateDisplayNameResponse parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateDisplayNameResponse parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UpdateDisplayNameResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateDisplayNameResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UpdateDisplayNameResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateDisplayNameResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UpdateDisplayNameResponse parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateDisplayNameResponse parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads from a caller-owned CodedInputStream.
   */
  public static UpdateDisplayNameResponse parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateDisplayNameResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Starts from a copy of the default instance; with no fields to set, building gives an empty
   * message.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UpdateDisplayNameResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Declares no setters, so only the inherited operations like mergeFrom and build are available.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UpdateDisplayNameResponse, Builder> implements
      UpdateDisplayNameResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * Returns the same lazily created parser as the GET_PARSER branch.
   */
  public static Parser<UpdateDisplayNameResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Set once by the static block and returned by both default-instance accessors.
   */
  private static final UpdateDisplayNameResponse DEFAULT_INSTANCE;
  static {
    UpdateDisplayNameResponse defaultInstance = new UpdateDisplayNameResponse();
    DEFAULT_INSTANCE = defaultInstance;
    // Makes the instance known to the runtime, keyed by class.
    GeneratedMessageLite.registerDefaultInstance(
      UpdateDisplayNameResponse.class, defaultInstance);
  }

  public static UpdateDisplayNameResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Null until the first GET_PARSER call; volatile publishes the parser built under the lock to
   * other threads.
   */
  private static volatile Parser<UpdateDisplayNameResponse> parser;
}
