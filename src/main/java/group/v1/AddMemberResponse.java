/*
 * Protobuf-lite message group.v1.AddMemberResponse { repeated string addedUserIds = 1;
 * repeated string skippedUserIds = 2; }, the reply to GroupService.AddMember; written in the
 * shape of the other generated group.v1 messages (field numbers as the server's group.proto).
 */
package group.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class AddMemberResponse extends
        GeneratedMessageLite<AddMemberResponse, AddMemberResponse.Builder> implements
        MessageLiteOrBuilder {
    public static final int ADDEDUSERIDS_FIELD_NUMBER = 1;
    public static final int SKIPPEDUSERIDS_FIELD_NUMBER = 2;
    private static final AddMemberResponse DEFAULT_INSTANCE;
    private static volatile Parser<AddMemberResponse> PARSER;

    private Internal.ProtobufList<String> addedUserIds_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> skippedUserIds_ = GeneratedMessageLite.emptyProtobufList();

    static {
        AddMemberResponse defaultInstance = new AddMemberResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AddMemberResponse.class, defaultInstance);
    }

    private AddMemberResponse() {
    }

    public List<String> getAddedUserIdsList() {
        return addedUserIds_;
    }

    public List<String> getSkippedUserIdsList() {
        return skippedUserIds_;
    }

    private void ensureAddedUserIdsIsMutable() {
        if (!addedUserIds_.isModifiable()) {
            addedUserIds_ = GeneratedMessageLite.mutableCopy(addedUserIds_);
        }
    }

    private void ensureSkippedUserIdsIsMutable() {
        if (!skippedUserIds_.isModifiable()) {
            skippedUserIds_ = GeneratedMessageLite.mutableCopy(skippedUserIds_);
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AddMemberResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public List<String> getAddedUserIdsList() {
            return Collections.unmodifiableList(instance.getAddedUserIdsList());
        }

        public Builder addAddedUserIds(String value) {
            value.getClass();
            copyOnWrite();
            instance.ensureAddedUserIdsIsMutable();
            instance.addedUserIds_.add(value);
            return this;
        }

        public Builder addAllAddedUserIds(Iterable<String> values) {
            copyOnWrite();
            instance.ensureAddedUserIdsIsMutable();
            AbstractMessageLite.addAll(values, instance.addedUserIds_);
            return this;
        }

        public Builder setAddedUserIds(int index, String value) {
            value.getClass();
            copyOnWrite();
            instance.ensureAddedUserIdsIsMutable();
            instance.addedUserIds_.set(index, value);
            return this;
        }

        public Builder clearAddedUserIds() {
            copyOnWrite();
            instance.addedUserIds_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }

        public List<String> getSkippedUserIdsList() {
            return Collections.unmodifiableList(instance.getSkippedUserIdsList());
        }

        public Builder addSkippedUserIds(String value) {
            value.getClass();
            copyOnWrite();
            instance.ensureSkippedUserIdsIsMutable();
            instance.skippedUserIds_.add(value);
            return this;
        }

        public Builder addAllSkippedUserIds(Iterable<String> values) {
            copyOnWrite();
            instance.ensureSkippedUserIdsIsMutable();
            AbstractMessageLite.addAll(values, instance.skippedUserIds_);
            return this;
        }

        public Builder setSkippedUserIds(int index, String value) {
            value.getClass();
            copyOnWrite();
            instance.ensureSkippedUserIdsIsMutable();
            instance.skippedUserIds_.set(index, value);
            return this;
        }

        public Builder clearSkippedUserIds() {
            copyOnWrite();
            instance.skippedUserIds_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }
    }

    public static AddMemberResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AddMemberResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AddMemberResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AddMemberResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {"addedUserIds_", "skippedUserIds_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AddMemberResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AddMemberResponse.class) {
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
