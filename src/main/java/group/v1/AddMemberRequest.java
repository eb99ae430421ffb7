package group.v1;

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

public final class AddMemberRequest extends GeneratedMessageLite<AddMemberRequest, AddMemberRequest.Builder> implements AddMemberRequestOrBuilder {
    private static final AddMemberRequest DEFAULT_INSTANCE;
    public static final int GROUPID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int USERIDS_FIELD_NUMBER = 3;
    private String groupId_;
    private Internal.ProtobufList userIds_;

    public static final class Builder extends GeneratedMessageLite.Builder<AddMemberRequest, Builder> implements AddMemberRequestOrBuilder {
        private Builder() {
            super(AddMemberRequest.defaultInstance());
        }

        public Builder(int i) {
            this();
        }

        public Builder addAllUserIds(Iterable<String> iterable) {
            copyOnWrite();
            AddMemberRequest.addAllUserIdsOf((AddMemberRequest) this.instance, iterable);
            return this;
        }

        public Builder addUserIds(String str) {
            copyOnWrite();
            AddMemberRequest.addUserIdsOf((AddMemberRequest) this.instance, str);
            return this;
        }

        public Builder addUserIdsBytes(ByteString byteString) {
            copyOnWrite();
            AddMemberRequest.addUserIdsBytesOf((AddMemberRequest) this.instance, byteString);
            return this;
        }

        public Builder clearGroupId() {
            copyOnWrite();
            AddMemberRequest.clearGroupIdOf((AddMemberRequest) this.instance);
            return this;
        }

        public Builder clearUserIds() {
            copyOnWrite();
            AddMemberRequest.clearUserIdsOf((AddMemberRequest) this.instance);
            return this;
        }

        @Override
        public String getGroupId() {
            return ((AddMemberRequest) this.instance).getGroupId();
        }

        @Override
        public ByteString getGroupIdBytes() {
            return ((AddMemberRequest) this.instance).getGroupIdBytes();
        }

        @Override
        public String getUserIds(int i) {
            return ((AddMemberRequest) this.instance).getUserIds(i);
        }

        @Override
        public ByteString getUserIdsBytes(int i) {
            return ((AddMemberRequest) this.instance).getUserIdsBytes(i);
        }

        @Override
        public int getUserIdsCount() {
            return ((AddMemberRequest) this.instance).getUserIdsCount();
        }

        @Override
        public List<String> getUserIdsList() {
            return Collections.unmodifiableList(((AddMemberRequest) this.instance).getUserIdsList());
        }

        public Builder setGroupId(String str) {
            copyOnWrite();
            AddMemberRequest.setGroupIdOf((AddMemberRequest) this.instance, str);
            return this;
        }

        public Builder setGroupIdBytes(ByteString byteString) {
            copyOnWrite();
            AddMemberRequest.setGroupIdBytesOf((AddMemberRequest) this.instance, byteString);
            return this;
        }

        public Builder setUserIds(int i, String str) {
            copyOnWrite();
            AddMemberRequest.setUserIdsOf((AddMemberRequest) this.instance, i, str);
            return this;
        }
    }

    static {
        AddMemberRequest addMemberRequest = new AddMemberRequest();
        DEFAULT_INSTANCE = addMemberRequest;
        GeneratedMessageLite.registerDefaultInstance(AddMemberRequest.class, addMemberRequest);
    }

    private AddMemberRequest() {
        this.groupId_ = "";
        this.userIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllUserIds(Iterable<String> iterable) {
        ensureUserIdsIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, this.userIds_);
    }

    private void addUserIds(String str) {
        str.getClass();
        ensureUserIdsIsMutable();
        this.userIds_.add(str);
    }

    private void addUserIdsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureUserIdsIsMutable();
        this.userIds_.add(byteString.toStringUtf8());
    }

    private void clearGroupId() {
        this.groupId_ = getDefaultInstance().getGroupId();
    }

    private void clearUserIds() {
        this.userIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureUserIdsIsMutable() {
        Internal.ProtobufList protobufList = this.userIds_;
        if (!protobufList.isModifiable()) {
            this.userIds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static AddMemberRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AddMemberRequest addMemberRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(addMemberRequest);
    }

    public static AddMemberRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AddMemberRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AddMemberRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AddMemberRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static AddMemberRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AddMemberRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static AddMemberRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AddMemberRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AddMemberRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AddMemberRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AddMemberRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AddMemberRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AddMemberRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGroupId(String str) {
        str.getClass();
        this.groupId_ = str;
    }

    private void setGroupIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.groupId_ = byteString.toStringUtf8();
    }

    private void setUserIds(int i, String str) {
        str.getClass();
        ensureUserIdsIsMutable();
        this.userIds_.set(i, str);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0003\u0002\0\u0001\0\u0001\u0208\u0003\u021a", new Object[]{"groupId_", "userIds_"});
            case 3:
                return new AddMemberRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AddMemberRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getGroupId() {
        return this.groupId_;
    }

    @Override
    public ByteString getGroupIdBytes() {
        return ByteString.copyFromUtf8(this.groupId_);
    }

    @Override
    public String getUserIds(int i) {
        return (String) this.userIds_.get(i);
    }

    @Override
    public ByteString getUserIdsBytes(int i) {
        return ByteString.copyFromUtf8((String) this.userIds_.get(i));
    }

    @Override
    public int getUserIdsCount() {
        return this.userIds_.size();
    }

    @Override
    public List<String> getUserIdsList() {
        return this.userIds_;
    }

    public static void addAllUserIdsOf(AddMemberRequest addMemberRequest, Iterable iterable) {
        addMemberRequest.addAllUserIds(iterable);
    }

    public static void addUserIdsBytesOf(AddMemberRequest addMemberRequest, ByteString byteString) {
        addMemberRequest.addUserIdsBytes(byteString);
    }

    public static void addUserIdsOf(AddMemberRequest addMemberRequest, String str) {
        addMemberRequest.addUserIds(str);
    }

    public static void clearGroupIdOf(AddMemberRequest addMemberRequest) {
        addMemberRequest.clearGroupId();
    }

    public static void clearUserIdsOf(AddMemberRequest addMemberRequest) {
        addMemberRequest.clearUserIds();
    }

    public static AddMemberRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setGroupIdBytesOf(AddMemberRequest addMemberRequest, ByteString byteString) {
        addMemberRequest.setGroupIdBytes(byteString);
    }

    public static void setGroupIdOf(AddMemberRequest addMemberRequest, String str) {
        addMemberRequest.setGroupId(str);
    }

    public static void setUserIdsOf(AddMemberRequest addMemberRequest, int i, String str) {
        addMemberRequest.setUserIds(i, str);
    }
}
