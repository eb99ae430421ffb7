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
 * Protobuf type {@code blocked.v1.ReportUserRequest}
 */
public final class ReportUserRequest
        extends GeneratedMessageLite<ReportUserRequest, ReportUserRequest.Builder>
        implements ReportUserRequestOrBuilder {
    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     */
    public static final int REPORTEDUSERID_FIELD_NUMBER = 1;
    private static final ReportUserRequest DEFAULT_INSTANCE;
    private static volatile Parser<ReportUserRequest> PARSER;

    static {
        DEFAULT_INSTANCE = new ReportUserRequest();
        registerDefaultInstance(
                ReportUserRequest.class, DEFAULT_INSTANCE);
    }

    private String reportedUserId_ = "";

    private ReportUserRequest() {
    }

    private void clearReportedUserId() {
        reportedUserId_ = getDefaultInstance().getReportedUserId();
    }

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     */
    public static void clearReportedUserIdOf(
            ReportUserRequest fais) {
        fais.clearReportedUserId();
    }

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     */
    public static void setReportedUserIdTo(
            ReportUserRequest fais,
            String value) {
        fais.setReportedUserId(value);
    }

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     */
    public static void setReportedUserIdBytesTo(
            ReportUserRequest fais,
            ByteString value) {
        fais.setReportedUserIdBytes(value);
    }

    /**
     * Returns the default instance of this type.
     */
    public static ReportUserRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the default instance of this type.
     */
    public static ReportUserRequest getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Creates a new builder.
     */
    public static ReportUserRequest.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Creates a new builder pre-populated with the given request.
     */
    public static ReportUserRequest.Builder newBuilder(ReportUserRequest fais) {
        return DEFAULT_INSTANCE.createBuilder(fais);
    }

    /**
     * Parses a delimited message from the given stream.
     */
    public static ReportUserRequest parseDelimitedFrom(InputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a delimited message from the given stream.
     */
    public static ReportUserRequest parseDelimitedFrom(
            InputStream data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given buffer.
     */
    public static ReportUserRequest parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given buffer.
     */
    public static ReportUserRequest parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given byte string.
     */
    public static ReportUserRequest parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given byte string.
     */
    public static ReportUserRequest parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given byte array.
     */
    public static ReportUserRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given byte array.
     */
    public static ReportUserRequest parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given stream.
     */
    public static ReportUserRequest parseFrom(InputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given stream.
     */
    public static ReportUserRequest parseFrom(
            InputStream data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given input.
     */
    public static ReportUserRequest parseFrom(CodedInputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given input.
     */
    public static ReportUserRequest parseFrom(
            CodedInputStream data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the parser for this type.
     */
    public static Parser<ReportUserRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setReportedUserId(String value) {
        value.getClass();
        reportedUserId_ = value;
    }

    private void setReportedUserIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        reportedUserId_ = value.toStringUtf8();
    }

    // Dispatches on the ordinal of the requested method.
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]
                        {
                                "reportedUserId_"
                        };
                String info =
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001" +
                                "\u0208";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ReportUserRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ReportUserRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ReportUserRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     *
     * @return The reportedUserId.
     */
    @Override
    public String getReportedUserId() {
        return reportedUserId_;
    }

    /**
     * <pre>
     * User ID to report
     * </pre>
     *
     * <code>string reportedUserId = 1;</code>
     *
     * @return The bytes for reportedUserId.
     */
    @Override
    public ByteString
    getReportedUserIdBytes() {
        return ByteString.copyFromUtf8(reportedUserId_);
    }

    public static final class Builder
            extends
            GeneratedMessageLite.Builder<ReportUserRequest, Builder>
            implements
            ReportUserRequestOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(ReportUserRequest.getDefaultInstanceForBuilder());
        }

        /**
         * <pre>
         * User ID to report
         * </pre>
         *
         * <code>string reportedUserId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReportedUserId() {
            copyOnWrite();
            ReportUserRequest.clearReportedUserIdOf(instance);
            return this;
        }

        /**
         * <pre>
         * User ID to report
         * </pre>
         *
         * <code>string reportedUserId = 1;</code>
         *
         * @return The reportedUserId.
         */
        @Override
        public String getReportedUserId() {
            return ((ReportUserRequest) instance)
                    .getReportedUserId();
        }

        /**
         * <pre>
         * User ID to report
         * </pre>
         *
         * <code>string reportedUserId = 1;</code>
         *
         * @return The bytes for reportedUserId.
         */
        @Override
        public ByteString
        getReportedUserIdBytes() {
            return ((ReportUserRequest) instance)
                    .getReportedUserIdBytes();
        }

        /**
         * <pre>
         * User ID to report
         * </pre>
         *
         * <code>string reportedUserId = 1;</code>
         *
         * @param value The reportedUserId to set.
         * @return This builder for chaining.
         */
        public Builder setReportedUserId(String value) {
            copyOnWrite();
            ReportUserRequest.setReportedUserIdTo(
                    instance, value);
            return this;
        }

        /**
         * <pre>
         * User ID to report
         * </pre>
         *
         * <code>string reportedUserId = 1;</code>
         *
         * @param value The bytes for reportedUserId to set.
         * @return This builder for chaining.
         */
        public Builder setReportedUserIdBytes(
                ByteString value) {
            copyOnWrite();
            ReportUserRequest.setReportedUserIdBytesTo(
                    instance, value);
            return this;
        }
    }
}
