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

public final class Group extends GeneratedMessageLite<Group, Group.Builder> implements GroupOrBuilder {
    public static final int ADMINSCOUNT_FIELD_NUMBER = 7;
    public static final int CREATEDAT_FIELD_NUMBER = 10;
    public static final int CREATEDBY_FIELD_NUMBER = 5;
    private static final Group DEFAULT_INSTANCE;
    public static final int GROUPSETTINGS_FIELD_NUMBER = 12;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MAXMEMBERS_FIELD_NUMBER = 8;
    public static final int MEMBERSCOUNT_FIELD_NUMBER = 6;
    public static final int OWNERID_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int UPDATEDAT_FIELD_NUMBER = 11;
    private int adminsCount_;
    private int bitField0_;
    private GroupSettings groupSettings_;
    private int maxMembers_;
    private int membersCount_;
    private String id_ = "";
    private String ownerId_ = "";
    private String createdBy_ = "";
    private String createdAt_ = "";
    private String updatedAt_ = "";

    private Group() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Group, Builder> implements GroupOrBuilder {
        public Builder(int i3) {
            this();
        }

        public Builder setId(String str) {
            copyOnWrite();
            Group.setId2((Group) this.instance, str);
            return this;
        }

        public Builder setIdBytes(ByteString byteString) {
            copyOnWrite();
            Group.setIdBytes2((Group) this.instance, byteString);
            return this;
        }

        public Builder setOwnerId(String str) {
            copyOnWrite();
            Group.setOwnerId2((Group) this.instance, str);
            return this;
        }

        public Builder setOwnerIdBytes(ByteString byteString) {
            copyOnWrite();
            Group.setOwnerIdBytes2((Group) this.instance, byteString);
            return this;
        }

        public Builder setCreatedBy(String str) {
            copyOnWrite();
            Group.setCreatedBy2((Group) this.instance, str);
            return this;
        }

        public Builder setCreatedByBytes(ByteString byteString) {
            copyOnWrite();
            Group.setCreatedByBytes2((Group) this.instance, byteString);
            return this;
        }

        public Builder setMembersCount(int i3) {
            copyOnWrite();
            Group.setMembersCount2((Group) this.instance, i3);
            return this;
        }

        public Builder setAdminsCount(int i3) {
            copyOnWrite();
            Group.setAdminsCount2((Group) this.instance, i3);
            return this;
        }

        public Builder setMaxMembers(int i3) {
            copyOnWrite();
            Group.setMaxMembers2((Group) this.instance, i3);
            return this;
        }

        public Builder setCreatedAt(String str) {
            copyOnWrite();
            Group.setCreatedAt2((Group) this.instance, str);
            return this;
        }

        public Builder setCreatedAtBytes(ByteString byteString) {
            copyOnWrite();
            Group.setCreatedAtBytes2((Group) this.instance, byteString);
            return this;
        }

        public Builder setUpdatedAt(String str) {
            copyOnWrite();
            Group.setUpdatedAt2((Group) this.instance, str);
            return this;
        }

        public Builder setUpdatedAtBytes(ByteString byteString) {
            copyOnWrite();
            Group.setUpdatedAtBytes2((Group) this.instance, byteString);
            return this;
        }

        public Builder setGroupSettings(GroupSettings.Builder builder) {
            copyOnWrite();
            Group.setGroupSettings3((Group) this.instance, (GroupSettings) builder.build());
            return this;
        }

        public Builder mergeGroupSettings(GroupSettings groupSettings) {
            copyOnWrite();
            Group.mergeGroupSettings3((Group) this.instance, groupSettings);
            return this;
        }

        public Builder setGroupSettings(GroupSettings groupSettings) {
            copyOnWrite();
            Group.setGroupSettings3((Group) this.instance, groupSettings);
            return this;
        }

        public Builder clearGroupSettings() {
            copyOnWrite();
            Group.clearGroupSettings3((Group) this.instance);
            return this;
        }

        private Builder() {
            super(Group.defaultInstance());
        }

        @Override
        public String getId() {
            return ((Group) this.instance).getId();
        }

        @Override
        public ByteString getIdBytes() {
            return ((Group) this.instance).getIdBytes();
        }

        @Override
        public String getOwnerId() {
            return ((Group) this.instance).getOwnerId();
        }

        @Override
        public ByteString getOwnerIdBytes() {
            return ((Group) this.instance).getOwnerIdBytes();
        }

        @Override
        public String getCreatedBy() {
            return ((Group) this.instance).getCreatedBy();
        }

        @Override
        public ByteString getCreatedByBytes() {
            return ((Group) this.instance).getCreatedByBytes();
        }

        @Override
        public int getMembersCount() {
            return ((Group) this.instance).getMembersCount();
        }

        @Override
        public int getAdminsCount() {
            return ((Group) this.instance).getAdminsCount();
        }

        @Override
        public int getMaxMembers() {
            return ((Group) this.instance).getMaxMembers();
        }

        @Override
        public String getCreatedAt() {
            return ((Group) this.instance).getCreatedAt();
        }

        @Override
        public ByteString getCreatedAtBytes() {
            return ((Group) this.instance).getCreatedAtBytes();
        }

        @Override
        public String getUpdatedAt() {
            return ((Group) this.instance).getUpdatedAt();
        }

        @Override
        public ByteString getUpdatedAtBytes() {
            return ((Group) this.instance).getUpdatedAtBytes();
        }

        @Override
        public boolean hasGroupSettings() {
            return ((Group) this.instance).hasGroupSettings();
        }

        @Override
        public GroupSettings getGroupSettings() {
            return ((Group) this.instance).getGroupSettings();
        }

        public Builder clearId() {
            copyOnWrite();
            Group.clearId2((Group) this.instance);
            return this;
        }

        public Builder clearOwnerId() {
            copyOnWrite();
            Group.clearOwnerId2((Group) this.instance);
            return this;
        }

        public Builder clearCreatedBy() {
            copyOnWrite();
            Group.clearCreatedBy2((Group) this.instance);
            return this;
        }

        public Builder clearMembersCount() {
            copyOnWrite();
            Group.clearMembersCount2((Group) this.instance);
            return this;
        }

        public Builder clearAdminsCount() {
            copyOnWrite();
            Group.clearAdminsCount2((Group) this.instance);
            return this;
        }

        public Builder clearMaxMembers() {
            copyOnWrite();
            Group.clearMaxMembers2((Group) this.instance);
            return this;
        }

        public Builder clearCreatedAt() {
            copyOnWrite();
            Group.clearCreatedAt2((Group) this.instance);
            return this;
        }

        public Builder clearUpdatedAt() {
            copyOnWrite();
            Group.clearUpdatedAt2((Group) this.instance);
            return this;
        }
    }

    public static Group defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearGroupSettings3(Group group) {
        group.clearGroupSettings();
    }

    public static void clearId2(Group group) {
        group.clearId();
    }

    public static void clearOwnerId2(Group group) {
        group.clearOwnerId();
    }

    public static void clearCreatedBy2(Group group) {
        group.clearCreatedBy();
    }

    public static void clearMembersCount2(Group group) {
        group.clearMembersCount();
    }

    public static void clearAdminsCount2(Group group) {
        group.clearAdminsCount();
    }

    public static void clearMaxMembers2(Group group) {
        group.clearMaxMembers();
    }

    public static void clearCreatedAt2(Group group) {
        group.clearCreatedAt();
    }

    public static void clearUpdatedAt2(Group group) {
        group.clearUpdatedAt();
    }

    public static void mergeGroupSettings3(Group group, GroupSettings groupSettings) {
        group.mergeGroupSettings(groupSettings);
    }

    public static void setId2(Group group, String str) {
        group.setId(str);
    }

    public static void setIdBytes2(Group group, ByteString byteString) {
        group.setIdBytes(byteString);
    }

    public static void setOwnerId2(Group group, String str) {
        group.setOwnerId(str);
    }

    public static void setOwnerIdBytes2(Group group, ByteString byteString) {
        group.setOwnerIdBytes(byteString);
    }

    public static void setCreatedBy2(Group group, String str) {
        group.setCreatedBy(str);
    }

    public static void setCreatedByBytes2(Group group, ByteString byteString) {
        group.setCreatedByBytes(byteString);
    }

    public static void setMembersCount2(Group group, int i3) {
        group.setMembersCount(i3);
    }

    public static void setAdminsCount2(Group group, int i3) {
        group.setAdminsCount(i3);
    }

    public static void setMaxMembers2(Group group, int i3) {
        group.setMaxMembers(i3);
    }

    public static void setCreatedAt2(Group group, String str) {
        group.setCreatedAt(str);
    }

    public static void setCreatedAtBytes2(Group group, ByteString byteString) {
        group.setCreatedAtBytes(byteString);
    }

    public static void setUpdatedAt2(Group group, String str) {
        group.setUpdatedAt(str);
    }

    public static void setUpdatedAtBytes2(Group group, ByteString byteString) {
        group.setUpdatedAtBytes(byteString);
    }

    public static void setGroupSettings3(Group group, GroupSettings groupSettings) {
        group.setGroupSettings(groupSettings);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "id_", "ownerId_", "createdBy_", "membersCount_", "adminsCount_", "maxMembers_", "createdAt_", "updatedAt_", "groupSettings_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\f\t\0\0\0\u0001\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004\b\u0004\n\u0208\u000b\u0208\f\u1009\0", objArr);
            case 3:
                return new Group();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Group.class) {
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

    @Override // group.v1.GroupOrBuilder
    public String getId() {
        return this.id_;
    }

    @Override // group.v1.GroupOrBuilder
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String str) {
        str.getClass();
        this.id_ = str;
    }

    private void setIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.id_ = byteString.toStringUtf8();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    @Override // group.v1.GroupOrBuilder
    public String getOwnerId() {
        return this.ownerId_;
    }

    @Override // group.v1.GroupOrBuilder
    public ByteString getOwnerIdBytes() {
        return ByteString.copyFromUtf8(this.ownerId_);
    }

    private void setOwnerId(String str) {
        str.getClass();
        this.ownerId_ = str;
    }

    private void setOwnerIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ownerId_ = byteString.toStringUtf8();
    }

    private void clearOwnerId() {
        this.ownerId_ = getDefaultInstance().getOwnerId();
    }

    @Override // group.v1.GroupOrBuilder
    public String getCreatedBy() {
        return this.createdBy_;
    }

    @Override // group.v1.GroupOrBuilder
    public ByteString getCreatedByBytes() {
        return ByteString.copyFromUtf8(this.createdBy_);
    }

    private void setCreatedBy(String str) {
        str.getClass();
        this.createdBy_ = str;
    }

    private void setCreatedByBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.createdBy_ = byteString.toStringUtf8();
    }

    private void clearCreatedBy() {
        this.createdBy_ = getDefaultInstance().getCreatedBy();
    }

    @Override // group.v1.GroupOrBuilder
    public int getMembersCount() {
        return this.membersCount_;
    }

    private void setMembersCount(int i3) {
        this.membersCount_ = i3;
    }

    private void clearMembersCount() {
        this.membersCount_ = 0;
    }

    @Override // group.v1.GroupOrBuilder
    public int getAdminsCount() {
        return this.adminsCount_;
    }

    private void setAdminsCount(int i3) {
        this.adminsCount_ = i3;
    }

    private void clearAdminsCount() {
        this.adminsCount_ = 0;
    }

    @Override // group.v1.GroupOrBuilder
    public int getMaxMembers() {
        return this.maxMembers_;
    }

    private void setMaxMembers(int i3) {
        this.maxMembers_ = i3;
    }

    private void clearMaxMembers() {
        this.maxMembers_ = 0;
    }

    @Override // group.v1.GroupOrBuilder
    public String getCreatedAt() {
        return this.createdAt_;
    }

    @Override // group.v1.GroupOrBuilder
    public ByteString getCreatedAtBytes() {
        return ByteString.copyFromUtf8(this.createdAt_);
    }

    private void setCreatedAt(String str) {
        str.getClass();
        this.createdAt_ = str;
    }

    private void setCreatedAtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.createdAt_ = byteString.toStringUtf8();
    }

    private void clearCreatedAt() {
        this.createdAt_ = getDefaultInstance().getCreatedAt();
    }

    @Override // group.v1.GroupOrBuilder
    public String getUpdatedAt() {
        return this.updatedAt_;
    }

    @Override // group.v1.GroupOrBuilder
    public ByteString getUpdatedAtBytes() {
        return ByteString.copyFromUtf8(this.updatedAt_);
    }

    private void setUpdatedAt(String str) {
        str.getClass();
        this.updatedAt_ = str;
    }

    private void setUpdatedAtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.updatedAt_ = byteString.toStringUtf8();
    }

    private void clearUpdatedAt() {
        this.updatedAt_ = getDefaultInstance().getUpdatedAt();
    }

    @Override // group.v1.GroupOrBuilder
    public boolean hasGroupSettings() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // group.v1.GroupOrBuilder
    public GroupSettings getGroupSettings() {
        GroupSettings groupSettings = this.groupSettings_;
        return groupSettings == null ? GroupSettings.getDefaultInstance() : groupSettings;
    }

    private void setGroupSettings(GroupSettings groupSettings) {
        groupSettings.getClass();
        this.groupSettings_ = groupSettings;
        this.bitField0_ |= 1;
    }

    private void mergeGroupSettings(GroupSettings groupSettings) {
        groupSettings.getClass();
        GroupSettings groupSettings2 = this.groupSettings_;
        if (groupSettings2 != null && groupSettings2 != GroupSettings.getDefaultInstance()) {
            this.groupSettings_ = (GroupSettings) ((GroupSettings.Builder) GroupSettings.newBuilder(this.groupSettings_).mergeFrom(groupSettings)).buildPartial();
        } else {
            this.groupSettings_ = groupSettings;
        }
        this.bitField0_ |= 1;
    }

    private void clearGroupSettings() {
        this.groupSettings_ = null;
        this.bitField0_ &= -2;
    }

    public static Group getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Group parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Group parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Group parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Group parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Group parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Group parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Group parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Group parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Group parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Group parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Group parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Group parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Group) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Group group) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(group);
    }

    static {
        Group group = new Group();
        DEFAULT_INSTANCE = group;
        GeneratedMessageLite.registerDefaultInstance(Group.class, group);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
