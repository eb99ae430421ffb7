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

public final class ListUserActiveGroupsResponse extends
        GeneratedMessageLite<ListUserActiveGroupsResponse, ListUserActiveGroupsResponse.Builder> implements
        ListUserActiveGroupsResponseOrBuilder {
    private static final ListUserActiveGroupsResponse DEFAULT_INSTANCE;
    public static final int GROUPIDS_FIELD_NUMBER = 1;
    private static volatile Parser<ListUserActiveGroupsResponse> PARSER;
    private void ensureGroupIdsIsMutable() {
        Internal.ProtobufList<String> internalGetMutableGroupIds = this.groupIds_;
        if (!internalGetMutableGroupIds.isModifiable()) {
            this.groupIds_ = GeneratedMessageLite.mutableCopy(internalGetMutableGroupIds);
        }
    }

    public static ListUserActiveGroupsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setGroupIdsAt(ListUserActiveGroupsResponse listUserActiveGroupsResponse, int i, String str) {
        listUserActiveGroupsResponse.setGroupIds(i, str);
    }

    static {
        ListUserActiveGroupsResponse listUserActiveGroupsResponse = new ListUserActiveGroupsResponse();
        DEFAULT_INSTANCE = listUserActiveGroupsResponse;
        GeneratedMessageLite.registerDefaultInstance(ListUserActiveGroupsResponse.class, listUserActiveGroupsResponse);
    }

    private ListUserActiveGroupsResponse() {
    }

    public static ListUserActiveGroupsResponse getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ListUserActiveGroupsResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListUserActiveGroupsResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
    public String getGroupIds(int i) {
        return this.groupIds_.get(i);
    }

    @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
    public ByteString getGroupIdsBytes(int i) {
        return ByteString.copyFromUtf8(this.groupIds_.get(i));
    }

    @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
    public int getGroupIdsCount() {
        return this.groupIds_.size();
    }

    @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
    public List<String> getGroupIdsList() {
        return this.groupIds_;
    }

    private void setGroupIds(int i, String str) {
        str.getClass();
        ensureGroupIdsIsMutable();
        this.groupIds_.set(i, str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u021a",
                        new Object[]{"groupIds_"});
            case 3:
                return new ListUserActiveGroupsResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ListUserActiveGroupsResponse> noExastenceCheck = PARSER;
                if (noExastenceCheck == null) {
                    synchronized (ListUserActiveGroupsResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ListUserActiveGroupsResponse, Builder> implements ListUserActiveGroupsResponseOrBuilder {
        public Builder(int i) {
            this();
        }

        @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
        public String getGroupIds(int i) {
            return ((ListUserActiveGroupsResponse) this.instance).getGroupIds(i);
        }

        @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
        public ByteString getGroupIdsBytes(int i) {
            return ((ListUserActiveGroupsResponse) this.instance).getGroupIdsBytes(i);
        }

        @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
        public int getGroupIdsCount() {
            return ((ListUserActiveGroupsResponse) this.instance).getGroupIdsCount();
        }

        @Override // group.v1.ListUserActiveGroupsResponseOrBuilder
        public List<String> getGroupIdsList() {
            return Collections.unmodifiableList(((ListUserActiveGroupsResponse) this.instance).getGroupIdsList());
        }

        public Builder addAllGroupIds(Iterable<String> iterable) {
            copyOnWrite();
            ListUserActiveGroupsResponse.addAllGroupIdsTo((ListUserActiveGroupsResponse) this.instance, iterable);
            return this;
        }

        public Builder addGroupIds(String str) {
            copyOnWrite();
            ListUserActiveGroupsResponse.addGroupIdsTo((ListUserActiveGroupsResponse) this.instance, str);
            return this;
        }

        public Builder addGroupIdsBytes(ByteString byteString) {
            copyOnWrite();
            ListUserActiveGroupsResponse.addGroupIdsBytesTo((ListUserActiveGroupsResponse) this.instance, byteString);
            return this;
        }

        public Builder clearGroupIds() {
            copyOnWrite();
            ListUserActiveGroupsResponse.clearGroupIdsOf((ListUserActiveGroupsResponse) this.instance);
            return this;
        }

        public Builder setGroupIds(int i, String str) {
            copyOnWrite();
            ListUserActiveGroupsResponse.setGroupIdsAt((ListUserActiveGroupsResponse) this.instance, i, str);
            return this;
        }

        private Builder() {
            super(ListUserActiveGroupsResponse.getDefaultInstanceForBuilder());
        }
    }

    public static Builder newBuilder(ListUserActiveGroupsResponse listUserActiveGroupsResponse) {
        return DEFAULT_INSTANCE.createBuilder(listUserActiveGroupsResponse);
    }

    public static ListUserActiveGroupsResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListUserActiveGroupsResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ListUserActiveGroupsResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addAllGroupIds(Iterable<String> iterable) {
        ensureGroupIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.groupIds_);
    }

    private void addGroupIds(String str) {
        str.getClass();
        ensureGroupIdsIsMutable();
        this.groupIds_.add(str);
    }

    private void addGroupIdsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureGroupIdsIsMutable();
        this.groupIds_.add(byteString.toStringUtf8());
    }

    private void clearGroupIds() {
        this.groupIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static ListUserActiveGroupsResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ListUserActiveGroupsResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ListUserActiveGroupsResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static ListUserActiveGroupsResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static void addAllGroupIdsTo(ListUserActiveGroupsResponse listUserActiveGroupsResponse, Iterable iterable) {
        listUserActiveGroupsResponse.addAllGroupIds(iterable);
    }

    public static void addGroupIdsTo(ListUserActiveGroupsResponse listUserActiveGroupsResponse, String str) {
        listUserActiveGroupsResponse.addGroupIds(str);
    }

    public static void addGroupIdsBytesTo(ListUserActiveGroupsResponse listUserActiveGroupsResponse, ByteString byteString) {
        listUserActiveGroupsResponse.addGroupIdsBytes(byteString);
    }

    public static void clearGroupIdsOf(ListUserActiveGroupsResponse listUserActiveGroupsResponse) {
        listUserActiveGroupsResponse.clearGroupIds();
    }

    public static ListUserActiveGroupsResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ListUserActiveGroupsResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListUserActiveGroupsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private Internal.ProtobufList<String> groupIds_ = GeneratedMessageLite.emptyProtobufList();
}
