/*
 * A protobuf-lite message with no fields, used as an empty reply. Every static parse method hands
 * DEFAULT_INSTANCE to the inherited GeneratedMessageLite helpers, which read the bytes into a
 * fresh instance. The runtime reaches class-specific behaviour only through dynamicMethod, which
 * returns the default instance, new instances, builders, schema info or the shared parser. The
 * static initializer must run before any of these, since they all read DEFAULT_INSTANCE.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExitGroupResponse extends GeneratedMessageLite<ExitGroupResponse, ExitGroupResponse.Builder> implements
        ExitGroupResponseOrBuilder {
    /**
     * Private, so instances come only from the static initializer, NEW_MUTABLE_INSTANCE during
     * parsing, or a builder.
     */
    private ExitGroupResponse() {
    }


    public static ExitGroupResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Alias of getDefaultInstance that returns the same shared object.
     */
    public static ExitGroupResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The cast is needed because createBuilder is declared with the generic builder type; the
        // result starts from the empty default.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another on one
     * stream.
     */
    public static ExitGroupResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ExitGroupResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Goes through dynamicMethod GET_PARSER, so every caller gets the same lazily created parser.
     */
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<ExitGroupResponse> PARSER;

    private static final ExitGroupResponse DEFAULT_INSTANCE;

    static {
        ExitGroupResponse defaultInstance = new ExitGroupResponse();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the default by class so the runtime can find it without this class's static
        // methods; DEFAULT_INSTANCE is assigned first so it is never seen as null.
        GeneratedMessageLite.registerDefaultInstance(
                ExitGroupResponse.class, defaultInstance);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                // With no required fields the message is always initialized, so the memoized
                // answer is the constant 1.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // There is nothing to store, because the initialized answer never changes.
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                // The objects array is null because the message declares no fields.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new ExitGroupResponse();
            }
            case NEW_BUILDER: {
                return new ExitGroupResponse.Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Fast path with no locking: once PARSER is set, later calls only read the
                // volatile field.
                Parser<ExitGroupResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ExitGroupResponse.class) {
                        // Re-read under the class lock so that two threads racing past the first
                        // null check still create only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<ExitGroupResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any other MethodToInvoke value is rejected rather than given a default.
                throw new UnsupportedOperationException();
            }
        }
    }

    public static Builder newBuilder(ExitGroupResponse prototype) {
        // Starts the builder from a copy of the prototype's contents, not from the empty default.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ExitGroupResponse parseDelimitedFrom(InputStream input,
                                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Same as the one-argument form, but any extensions are resolved through the given
        // registry.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExitGroupResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExitGroupResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExitGroupResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExitGroupResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExitGroupResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExitGroupResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExitGroupResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExitGroupResponse parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExitGroupResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<ExitGroupResponse, Builder> implements
            ExitGroupResponseOrBuilder {
        // Construct using group.v1.ExitGroupResponse.newBuilder()
        private Builder() {
            // Seeds the builder with the shared default; because the message has no fields, build
            // yields an empty message.
            super(DEFAULT_INSTANCE);
        }

    }

}
