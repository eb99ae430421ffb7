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

/**
 * Protobuf type {@code group.v1.GroupMember}
 */
public final class GroupMember extends
        GeneratedMessageLite<GroupMember, GroupMember.Builder> implements
        // @@protoc_insertion_point(message_implements:group.v1.GroupMember)
        GroupMemberOrBuilder {
    private GroupMember() {
        userId_ = "";
        joinedAt_ = "";
        displayName_ = "";
    }

    public static final int USERID_FIELD_NUMBER = 1;
    private String userId_;

    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * @return The userId.
     */
    @Override
    public String getUserId() {
        return userId_;
    }
    /**
     * @return The bytes for userId.
     */
    @Override
    public ByteString
        getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }
    /**
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        value.getClass();
        userId_ = value;
    }
    /**
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
    }

    public static final int ROLE_FIELD_NUMBER = 2;
    private int role_;
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @return The enum numeric value on the wire for role.
     */
    @Override
    public int getRoleValue() {
        return role_;
    }
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @return The role.
     */
    @Override
    public GroupMemberRole getRole() {
        GroupMemberRole result = GroupMemberRole.forNumber(role_);
        return result == null ? GroupMemberRole.UNRECOGNIZED : result;
    }
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @param value The enum numeric value on the wire for role to set.
     */
    private void setRoleValue(int value) {
        role_ = value;
    }
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @param value The role to set.
     */
    private void setRole(GroupMemberRole value) {
        role_ = value.getNumber();
    }
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     */
    private void clearRole() {
        role_ = 0;
    }

    public static final int JOINEDAT_FIELD_NUMBER = 3;
    private String joinedAt_;

    private void clearJoinedAt() {
        joinedAt_ = getDefaultInstance().getJoinedAt();
    }

    /**
     * @return The joinedAt.
     */
    @Override
    public String getJoinedAt() {
        return joinedAt_;
    }
    /**
     * @return The bytes for joinedAt.
     */
    @Override
    public ByteString
        getJoinedAtBytes() {
        return ByteString.copyFromUtf8(joinedAt_);
    }
    /**
     * @param value The joinedAt to set.
     */
    private void setJoinedAt(
            String value) {
        value.getClass();
        joinedAt_ = value;
    }
    /**
     * @param value The bytes for joinedAt to set.
     */
    private void setJoinedAtBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        joinedAt_ = value.toStringUtf8();
    }

    public static final int DISPLAYNAME_FIELD_NUMBER = 4;
    private String displayName_;

    private void clearDisplayName() {
        displayName_ = getDefaultInstance().getDisplayName();
    }

    /**
     * @return The displayName.
     */
    @Override
    public String getDisplayName() {
        return displayName_;
    }
    /**
     * @return The bytes for displayName.
     */
    @Override
    public ByteString
        getDisplayNameBytes() {
        return ByteString.copyFromUtf8(displayName_);
    }
    /**
     * @param value The displayName to set.
     */
    private void setDisplayName(
            String value) {
        value.getClass();
        displayName_ = value;
    }
    /**
     * @param value The bytes for displayName to set.
     */
    private void setDisplayNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        displayName_ = value.toStringUtf8();
    }

    public static GroupMember parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupMember parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupMember parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupMember parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GroupMember parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupMember parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupMember parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupMember parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GroupMember parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GroupMember parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupMember parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GroupMember parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupMember prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code group.v1.GroupMember}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<GroupMember, Builder> implements
            // @@protoc_insertion_point(builder_implements:group.v1.GroupMember)
            GroupMemberOrBuilder {
        // Construct using group.v1.GroupMember.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return ((GroupMember) instance).getUserId();
        }
        /**
         * @return The bytes for userId.
         */
        @Override
        public ByteString
            getUserIdBytes() {
            return ((GroupMember) instance).getUserIdBytes();
        }
        /**
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            GroupMember.writeUserId(instance, value);
            return this;
        }
        /**
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            copyOnWrite();
            GroupMember.writeUserIdBytes(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            copyOnWrite();
            GroupMember.resetUserId(instance);
            return this;
        }

        /**
         * <code>.group.v1.GroupMemberRole role = 2;</code>
         * @return The enum numeric value on the wire for role.
         */
        @Override
        public int getRoleValue() {
            return ((GroupMember) instance).getRoleValue();
        }
        /**
         * <code>.group.v1.GroupMemberRole role = 2;</code>
         * @param value The enum numeric value on the wire for role to set.
         * @return This builder for chaining.
         */
        public Builder setRoleValue(int value) {
            copyOnWrite();
            GroupMember.writeRoleValue(value, instance);
            return this;
        }
        /**
         * <code>.group.v1.GroupMemberRole role = 2;</code>
         * @return The role.
         */
        @Override
        public GroupMemberRole getRole() {
            return ((GroupMember) instance).getRole();
        }
        /**
         * <code>.group.v1.GroupMemberRole role = 2;</code>
         * @param value The role to set.
         * @return This builder for chaining.
         */
        public Builder setRole(GroupMemberRole value) {
            copyOnWrite();
            GroupMember.writeRole(instance, value);
            return this;
        }
        /**
         * <code>.group.v1.GroupMemberRole role = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearRole() {
            copyOnWrite();
            GroupMember.resetRole(instance);
            return this;
        }

        /**
         * @return The joinedAt.
         */
        @Override
        public String getJoinedAt() {
            return ((GroupMember) instance).getJoinedAt();
        }
        /**
         * @return The bytes for joinedAt.
         */
        @Override
        public ByteString
            getJoinedAtBytes() {
            return ((GroupMember) instance).getJoinedAtBytes();
        }
        /**
         * @param value The joinedAt to set.
         * @return This builder for chaining.
         */
        public Builder setJoinedAt(
                String value) {
            copyOnWrite();
            GroupMember.writeJoinedAt(instance, value);
            return this;
        }
        /**
         * @param value The bytes for joinedAt to set.
         * @return This builder for chaining.
         */
        public Builder setJoinedAtBytes(
                ByteString value) {
            copyOnWrite();
            GroupMember.writeJoinedAtBytes(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearJoinedAt() {
            copyOnWrite();
            GroupMember.resetJoinedAt(instance);
            return this;
        }

        /**
         * @return The displayName.
         */
        @Override
        public String getDisplayName() {
            return ((GroupMember) instance).getDisplayName();
        }
        /**
         * @return The bytes for displayName.
         */
        @Override
        public ByteString
            getDisplayNameBytes() {
            return ((GroupMember) instance).getDisplayNameBytes();
        }
        /**
         * @param value The displayName to set.
         * @return This builder for chaining.
         */
        public Builder setDisplayName(
                String value) {
            copyOnWrite();
            GroupMember.writeDisplayName(instance, value);
            return this;
        }
        /**
         * @param value The bytes for displayName to set.
         * @return This builder for chaining.
         */
        public Builder setDisplayNameBytes(
                ByteString value) {
            copyOnWrite();
            GroupMember.writeDisplayNameBytes(instance, value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearDisplayName() {
            copyOnWrite();
            GroupMember.resetDisplayName(instance);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:group.v1.GroupMember)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupMember();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "userId_",
                        "role_",
                        "joinedAt_",
                        "displayName_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\f\u0003\u0208\u0004\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupMember> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupMember.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GroupMember>(DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:group.v1.GroupMember)
    private static final GroupMember DEFAULT_INSTANCE = new GroupMember();
    static {
        GeneratedMessageLite.registerDefaultInstance(GroupMember.class, DEFAULT_INSTANCE);
    }


    public static void resetDisplayName(GroupMember params) {
        params.clearDisplayName();
    }

    public static void resetJoinedAt(GroupMember params) {
        params.clearJoinedAt();
    }

    public static void resetRole(GroupMember params) {
        params.clearRole();
    }

    public static void resetUserId(GroupMember params) {
        params.clearUserId();
    }

    public static void writeDisplayName(GroupMember params, String value) {
        params.setDisplayName(value);
    }

    public static void writeDisplayNameBytes(
            GroupMember params,
            ByteString value) {
        params.setDisplayNameBytes(value);
    }

    public static void writeJoinedAt(GroupMember params, String value) {
        params.setJoinedAt(value);
    }

    public static void writeJoinedAtBytes(
            GroupMember params,
            ByteString value) {
        params.setJoinedAtBytes(value);
    }

    public static void writeRole(GroupMember params, GroupMemberRole value) {
        params.setRole(value);
    }

    public static void writeRoleValue(
            int value,
            GroupMember params) {
        params.setRoleValue(value);
    }

    public static void writeUserId(GroupMember params, String value) {
        params.setUserId(value);
    }

    public static void writeUserIdBytes(
            GroupMember params,
            ByteString value) {
        params.setUserIdBytes(value);
    }

    public static GroupMember getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GroupMember> PARSER;

    public static Parser<GroupMember> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
  }
