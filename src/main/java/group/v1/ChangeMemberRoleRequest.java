/*
 * Protobuf-lite message group.v1.ChangeMemberRoleRequest { string groupId = 1; string userId = 2;
 * GroupMemberRole newRole = 3; }, the request of GroupService.ChangeMemberRole; written in the
 * shape of the other generated group.v1 messages (field numbers as the server's group.proto).
 */
package group.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ChangeMemberRoleRequest extends
        GeneratedMessageLite<ChangeMemberRoleRequest, ChangeMemberRoleRequest.Builder> implements
        MessageLiteOrBuilder {
    public static final int GROUPID_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 2;
    public static final int NEWROLE_FIELD_NUMBER = 3;
    private static final ChangeMemberRoleRequest DEFAULT_INSTANCE;
    private static volatile Parser<ChangeMemberRoleRequest> PARSER;

    private String groupId_ = "";
    private String userId_ = "";
    private int newRole_;

    static {
        ChangeMemberRoleRequest defaultInstance = new ChangeMemberRoleRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ChangeMemberRoleRequest.class, defaultInstance);
    }

    private ChangeMemberRoleRequest() {
    }

    public String getGroupId() {
        return groupId_;
    }

    public String getUserId() {
        return userId_;
    }

    public int getNewRoleValue() {
        return newRole_;
    }

    public GroupMemberRole getNewRole() {
        GroupMemberRole result = GroupMemberRole.forNumber(newRole_);
        return result == null ? GroupMemberRole.UNRECOGNIZED : result;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ChangeMemberRoleRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getGroupId() {
            return instance.getGroupId();
        }

        public Builder setGroupId(String value) {
            value.getClass();
            copyOnWrite();
            instance.groupId_ = value;
            return this;
        }

        public Builder clearGroupId() {
            copyOnWrite();
            instance.groupId_ = "";
            return this;
        }

        public String getUserId() {
            return instance.getUserId();
        }

        public Builder setUserId(String value) {
            value.getClass();
            copyOnWrite();
            instance.userId_ = value;
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            instance.userId_ = "";
            return this;
        }

        public GroupMemberRole getNewRole() {
            return instance.getNewRole();
        }

        public Builder setNewRole(GroupMemberRole value) {
            copyOnWrite();
            instance.newRole_ = value.getNumber();
            return this;
        }

        public int getNewRoleValue() {
            return instance.getNewRoleValue();
        }

        public Builder setNewRoleValue(int value) {
            copyOnWrite();
            instance.newRole_ = value;
            return this;
        }

        public Builder clearNewRole() {
            copyOnWrite();
            instance.newRole_ = 0;
            return this;
        }
    }

    public static ChangeMemberRoleRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ChangeMemberRoleRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ChangeMemberRoleRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChangeMemberRoleRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {"groupId_", "userId_", "newRole_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ChangeMemberRoleRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ChangeMemberRoleRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
