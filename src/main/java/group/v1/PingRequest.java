/*
 * Defines an empty ping message with no fields, and its builder, on the protobuf lite runtime. A
 * single default instance is created and registered when the class loads. Every parse, builder and
 * parser method uses that instance as the prototype. The runtime reaches the class's behavior
 * through dynamicMethod, which hands out new instances, builders, the default instance and a
 * lazily created shared parser.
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

public final class PingRequest extends
        GeneratedMessageLite<PingRequest, PingRequest.Builder> implements
        PingRequestOrBuilder {
    /**
     * Shared empty instance; with no fields to set, every parsed or built PingRequest has the same
     * content as this one.
     */
    private static final PingRequest DEFAULT_INSTANCE;
    /**
     * Null until the first parser request; volatile so the double-checked lock in dynamicMethod
     * publishes it fully to other threads.
     */
    private static volatile Parser<PingRequest> PARSER;

    static {
        PingRequest pingRequest = new PingRequest();
        DEFAULT_INSTANCE = pingRequest;
        // Registration runs before any parse or builder call can reach the runtime, which looks
        // the prototype up by class.
        GeneratedMessageLite.registerDefaultInstance(PingRequest.class, pingRequest);
    }

    private PingRequest() {
    }

    public static PingRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static PingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes; the runtime returns null if the
     * stream is already at its end.
     */
    public static PingRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PingRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                // No required fields exist, so the memoized initialized state is always 1 and
                // isInitialized() is true.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema for the runtime; the object array is null because there are no field
                // names to bind.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new PingRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: read the volatile once, lock only while it is null, and
                // recheck inside so racing threads store a single parser.
                Parser<PingRequest> noExastenceCheck = PARSER;
                if (noExastenceCheck == null) {
                    synchronized (PingRequest.class) {
                        noExastenceCheck = PARSER;
                        if (noExastenceCheck == null) {
                            noExastenceCheck = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = noExastenceCheck;
                        }
                    }
                }
                return noExastenceCheck;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Has no setters because the message has no fields; it only offers the inherited build, clear
     * and merge operations.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PingRequest, Builder> implements PingRequestOrBuilder {
        /**
         * The int argument is ignored; it only selects this public overload over the private
         * constructor.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(PingRequest.getDefaultInstanceForBuilder());
        }
    }

    /**
     * Starts a builder merged from the given message, which for this field-less type gives the
     * same result as newBuilder().
     */
    public static Builder newBuilder(PingRequest pingRequest) {
        return DEFAULT_INSTANCE.createBuilder(pingRequest);
    }

    public static PingRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PingRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PingRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PingRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static PingRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PingRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static PingRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PingRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PingRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
