/*
 * Defines an immutable protobuf-lite message type with no declared fields, with static entry
 * points that parse it from byte arrays, ByteStrings, ByteBuffers and streams. Every parse and
 * builder call hands DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod
 * for a fresh mutable instance, the message schema or the shared parser. The static initializer
 * creates and registers the default instance when the class is initialized, so it exists before
 * any static method runs. The parser is built lazily once and then reused by all threads.
 */
package com.sky.messenger.useraccount;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

public final class UpdateBioResponse extends GeneratedMessageLite<UpdateBioResponse, UpdateBioResponse.Builder> implements UpdateBioResponseOrBuilder {
  /**
   * Private so that new instances come only from the static initializer and from the
   * NEW_MUTABLE_INSTANCE branch that the runtime uses while parsing.
   */
  private UpdateBioResponse() {}
  /**
   * Parses the remaining bytes of the buffer and throws InvalidProtocolBufferException on
   * malformed input.
   */
  public static UpdateBioResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateBioResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * Returns the same shared instance as getDefaultInstance.
   */
  public static UpdateBioResponse defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Hook through which the GeneratedMessageLite runtime asks this type for instances, schema and
   * parser; any request not listed falls through to UnsupportedOperationException.
   */
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reports the message as initialized, so isInitialized checks on parse and build
        // never fail for this type.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Nothing is stored, because the answer above is constant.
        return null;
      }
      case BUILD_MESSAGE_INFO: {
        // The info string and a null object array go to newMessageInfo, and the runtime reads them
        // to drive parsing and serialization.
        java.lang.String info =
            "\0\0";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
      case NEW_MUTABLE_INSTANCE: {
        return new UpdateBioResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile field is read once without the lock, then rechecked
        // under the class lock, so concurrent callers end up sharing a single parser.
        Parser<UpdateBioResponse> PARSER = parser;
        if (PARSER == null) {
          synchronized (UpdateBioResponse.class) {
            PARSER = parser;
            if (PARSER == null) {
              PARSER =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UpdateBioResponse>(DEFAULT_INSTANCE);
              parser = PARSER;
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any MethodToInvoke value not handled above.
    throw new UnsupportedOperationException();
  }


  /**
   * Reads a varint length prefix followed by that many message bytes, so several messages can be
   * read one after another from one stream.
   */
  public static UpdateBioResponse parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateBioResponse parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UpdateBioResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateBioResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UpdateBioResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UpdateBioResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UpdateBioResponse parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateBioResponse parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UpdateBioResponse parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UpdateBioResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Builders start as copies of the default instance; because the type declares no fields, build
   * yields an empty message.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UpdateBioResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Adds no setters of its own, so only the inherited builder operations such as mergeFrom and
   * build apply.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UpdateBioResponse, Builder> implements
      UpdateBioResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  public static Parser<UpdateBioResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Assigned once in the static block below and returned by every default-instance accessor.
   */
  private static final UpdateBioResponse DEFAULT_INSTANCE;
  static {
    UpdateBioResponse defaultInstance = new UpdateBioResponse();
    DEFAULT_INSTANCE = defaultInstance;
    // Registers the instance with the runtime so the runtime can find it by class.
    GeneratedMessageLite.registerDefaultInstance(
      UpdateBioResponse.class, defaultInstance);
  }

  public static UpdateBioResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stays null until the first GET_PARSER request; volatile makes the parser built under the lock
   * visible to other threads.
   */
  private static volatile Parser<UpdateBioResponse> parser;
}
