package blocked.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code blocked.v1.ListBlockedUsersResponse}
 */
public final class ListBlockedUsersResponse extends
        GeneratedMessageLite<ListBlockedUsersResponse, ListBlockedUsersResponse.Builder> implements
        ListBlockedUsersResponseOrBuilder {
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static final int BLOCKEDUSERIDS_FIELD_NUMBER = 1;
    private static final ListBlockedUsersResponse DEFAULT_INSTANCE;
    private static volatile Parser<ListBlockedUsersResponse> PARSER;

    static {
        DEFAULT_INSTANCE = new ListBlockedUsersResponse();
        registerDefaultInstance(ListBlockedUsersResponse.class, DEFAULT_INSTANCE);
    }

    private Internal.ProtobufList<String> blockedUserIds_ =
            emptyProtobufList();

    private ListBlockedUsersResponse() {
    }

    private void addAllBlockedUserIds(
            Iterable<String> values) {
        ensureBlockedUserIdsIsMutable();
        AbstractMessageLite.addAll(
                values, blockedUserIds_);
    }

    private void addBlockedUserIds(
            String value) {
        value.getClass();
        ensureBlockedUserIdsIsMutable();
        blockedUserIds_.add(value);
    }

    private void addBlockedUserIdsBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureBlockedUserIdsIsMutable();
        blockedUserIds_.add(value.toStringUtf8());
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static void addAllBlockedUserIdsTo(
            ListBlockedUsersResponse fais,
            Iterable<String> values) {
        fais.addAllBlockedUserIds(values);
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static void addBlockedUserIdsTo(
            ListBlockedUsersResponse fais,
            String value) {
        fais.addBlockedUserIds(value);
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static void addBlockedUserIdsBytesTo(
            ListBlockedUsersResponse fais,
            ByteString value) {
        fais.addBlockedUserIdsBytes(value);
    }

    private void clearBlockedUserIds() {
        blockedUserIds_ = emptyProtobufList();
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static void clearBlockedUserIdsOf(
            ListBlockedUsersResponse fais) {
        fais.clearBlockedUserIds();
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     */
    public static void setBlockedUserIdsAt(
            ListBlockedUsersResponse fais,
            int i,
            String value) {
        fais.setBlockedUserIds(i, value);
    }

    private void ensureBlockedUserIdsIsMutable() {
        Internal.ProtobufList<String> tmp = this.blockedUserIds_;
        if (!tmp.isModifiable()) {
            this.blockedUserIds_ =
                    mutableCopy(tmp);
        }
    }

    /**
     * Returns the default instance of this type.
     */
    public static ListBlockedUsersResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the default instance of this type.
     */
    public static ListBlockedUsersResponse getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Creates a new builder.
     */
    public static ListBlockedUsersResponse.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Creates a new builder pre-populated with the given response.
     */
    public static ListBlockedUsersResponse.Builder newBuilder(ListBlockedUsersResponse fais) {
        return DEFAULT_INSTANCE.createBuilder(fais);
    }

    /**
     * Parses a delimited message from the given stream.
     */
    public static ListBlockedUsersResponse parseDelimitedFrom(InputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a delimited message from the given stream.
     */
    public static ListBlockedUsersResponse parseDelimitedFrom(
            InputStream data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given buffer.
     */
    public static ListBlockedUsersResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given buffer.
     */
    public static ListBlockedUsersResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given byte string.
     */
    public static ListBlockedUsersResponse parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given byte string.
     */
    public static ListBlockedUsersResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given byte array.
     */
    public static ListBlockedUsersResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given byte array.
     */
    public static ListBlockedUsersResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given stream.
     */
    public static ListBlockedUsersResponse parseFrom(InputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given stream.
     */
    public static ListBlockedUsersResponse parseFrom(
            InputStream data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses a message from the given input.
     */
    public static ListBlockedUsersResponse parseFrom(CodedInputStream data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Parses a message from the given input.
     */
    public static ListBlockedUsersResponse parseFrom(
            CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the parser for this type.
     */
    public static Parser<ListBlockedUsersResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBlockedUserIds(
            int i,
            String value) {
        value.getClass();
        ensureBlockedUserIdsIsMutable();
        blockedUserIds_.set(i, value);
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @param index The index of the element to return.
     * @return The blockedUserIds at the given index.
     */
    @Override
    public String getBlockedUserIds(int index) {
        return blockedUserIds_.get(index);
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @param i The index of the value to return.
     * @return The bytes of the blockedUserIds at the given index.
     */
    @Override
    public ByteString getBlockedUserIdsBytes(int i) {
        return ByteString.copyFromUtf8(blockedUserIds_.get(i));
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @return The count of blockedUserIds.
     */
    @Override
    public int getBlockedUserIdsCount() {
        return blockedUserIds_.size();
    }

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @return A list containing the blockedUserIds.
     */
    @Override
    public List<String> getBlockedUserIdsList() {
        return blockedUserIds_;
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
                                "blockedUserIds_"
                        };
                String info =
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001" +
                                "\0\u0001\u021a";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ListBlockedUsersResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ListBlockedUsersResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ListBlockedUsersResponse.class) {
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<ListBlockedUsersResponse, Builder> implements
            ListBlockedUsersResponseOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(ListBlockedUsersResponse.getDefaultInstanceForBuilder());
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param values The blockedUserIds to add.
         * @return This builder for chaining.
         */
        public Builder addAllBlockedUserIds(
                Iterable<String> values) {
            copyOnWrite();
            ListBlockedUsersResponse.addAllBlockedUserIdsTo(
                    instance, values);
            return this;
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param value The blockedUserIds to add.
         * @return This builder for chaining.
         */
        public Builder addBlockedUserIds(
                String value) {
            copyOnWrite();
            ListBlockedUsersResponse.addBlockedUserIdsTo(
                    instance, value);
            return this;
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param value The bytes of the blockedUserIds to add.
         * @return This builder for chaining.
         */
        public Builder addBlockedUserIdsBytes(
                ByteString value) {
            copyOnWrite();
            ListBlockedUsersResponse.addBlockedUserIdsBytesTo(
                    instance, value);
            return this;
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBlockedUserIds() {
            copyOnWrite();
            ListBlockedUsersResponse.clearBlockedUserIdsOf(
                    instance);
            return this;
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param index The index of the value to return.
         * @return The blockedUserIds at the given index.
         */
        @Override
        public String getBlockedUserIds(int index) {
            return ((ListBlockedUsersResponse) instance)
                    .getBlockedUserIds(index);
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the blockedUserIds at the given index.
         */
        @Override
        public ByteString getBlockedUserIdsBytes(int index) {
            return ((ListBlockedUsersResponse) instance)
                    .getBlockedUserIdsBytes(index);
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @return The count of blockedUserIds.
         */
        @Override
        public int getBlockedUserIdsCount() {
            return ((ListBlockedUsersResponse) instance)
                    .getBlockedUserIdsCount();
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @return A list containing the blockedUserIds.
         */
        @Override
        public List<String> getBlockedUserIdsList() {
            return Collections.unmodifiableList(
                    ((ListBlockedUsersResponse) instance)
                            .getBlockedUserIdsList());
        }

        /**
         * <pre>
         * List of blocked user IDs
         * </pre>
         *
         * <code>repeated string blockedUserIds = 1;</code>
         *
         * @param index The index to set the value at.
         * @param value The blockedUserIds to set.
         * @return This builder for chaining.
         */
        public Builder setBlockedUserIds(
                int index, String value) {
            copyOnWrite();
            ListBlockedUsersResponse.setBlockedUserIdsAt(
                    instance, index, value);
            return this;
        }
    }
}
