/*
 * Protobuf-lite message group.v1.ChangeMemberRoleResponse (no fields), the reply to
 * GroupService.ChangeMemberRole; written in the shape of the other generated group.v1 messages.
 */
package group.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ChangeMemberRoleResponse extends
        GeneratedMessageLite<ChangeMemberRoleResponse, ChangeMemberRoleResponse.Builder> implements
        MessageLiteOrBuilder {
    private static final ChangeMemberRoleResponse DEFAULT_INSTANCE;
    private static volatile Parser<ChangeMemberRoleResponse> PARSER;

    static {
        ChangeMemberRoleResponse defaultInstance = new ChangeMemberRoleResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ChangeMemberRoleResponse.class, defaultInstance);
    }

    private ChangeMemberRoleResponse() {
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ChangeMemberRoleResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static ChangeMemberRoleResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ChangeMemberRoleResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ChangeMemberRoleResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChangeMemberRoleResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ChangeMemberRoleResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ChangeMemberRoleResponse.class) {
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
