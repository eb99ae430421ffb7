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

/**
 * Protobuf type {@code group.v1.ListMembersResponse}
 */
public final class ListMembersResponse extends
    GeneratedMessageLite<ListMembersResponse, ListMembersResponse.Builder> implements
    ListMembersResponseOrBuilder {
  private ListMembersResponse() {
    members_ = emptyProtobufList();
  }

  public static final int MEMBERS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<GroupMember> members_;

  public static final int TOTALCOUNT_FIELD_NUMBER = 2;
  private int totalCount_;

  public static ListMembersResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  @java.lang.Override
  public java.util.List<GroupMember> getMembersList() {
    return members_;
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  public java.util.List<? extends GroupMemberOrBuilder> getMembersOrBuilderList() {
    return members_;
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  @java.lang.Override
  public int getMembersCount() {
    return members_.size();
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  @java.lang.Override
  public GroupMember getMembers(int index) {
    return members_.get(index);
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  public GroupMemberOrBuilder getMembersOrBuilder(
      int index) {
    return members_.get(index);
  }

  // Copies the list before the first change while it is still immutable.
  private void ensureMembersIsMutable() {
    Internal.ProtobufList<GroupMember> tmp = members_;
    if (!tmp.isModifiable()) {
      members_ = mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void setMembers(
      int index, GroupMember value) {
    value.getClass();
    ensureMembersIsMutable();
    members_.set(index, value);
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void addMembers(GroupMember value) {
    value.getClass();
    ensureMembersIsMutable();
    members_.add(value);
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void addMembers(
      int index, GroupMember value) {
    value.getClass();
    ensureMembersIsMutable();
    members_.add(index, value);
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void addAllMembers(
      Iterable<? extends GroupMember> values) {
    ensureMembersIsMutable();
    AbstractMessageLite.addAll(values, members_);
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void clearMembers() {
    members_ = emptyProtobufList();
  }

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  private void removeMembers(int index) {
    ensureMembersIsMutable();
    members_.remove(index);
  }

  /**
   * <pre>
   * 群里面总共的用户数量
   * </pre>
   */
  @java.lang.Override
  public int getTotalCount() {
    return totalCount_;
  }

  /**
   * <pre>
   * 群里面总共的用户数量
   * </pre>
   */
  private void setTotalCount(int value) {

    totalCount_ = value;
  }

  /**
   * <pre>
   * 群里面总共的用户数量
   * </pre>
   */
  private void clearTotalCount() {

    totalCount_ = 0;
  }

  public static ListMembersResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ListMembersResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ListMembersResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ListMembersResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ListMembersResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ListMembersResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ListMembersResponse parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ListMembersResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ListMembersResponse parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ListMembersResponse parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ListMembersResponse parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ListMembersResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ListMembersResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code group.v1.ListMembersResponse}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ListMembersResponse, Builder>
      implements
      ListMembersResponseOrBuilder {
    // Construct using group.v1.ListMembersResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    @java.lang.Override
    public java.util.List<GroupMember> getMembersList() {
      return java.util.Collections.unmodifiableList(
          instance.getMembersList());
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    @java.lang.Override
    public int getMembersCount() {
      return instance.getMembersCount();
    }/**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    @java.lang.Override
    public GroupMember getMembers(int index) {
      return instance.getMembers(index);
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder setMembers(
        int index, GroupMember value) {
      copyOnWrite();
      instance.setMembers(index, value);
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder setMembers(
        int index, GroupMember.Builder builderForValue) {
      copyOnWrite();
      instance.setMembers(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder addMembers(GroupMember value) {
      copyOnWrite();
      instance.addMembers(value);
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder addMembers(
        int index, GroupMember value) {
      copyOnWrite();
      instance.addMembers(index, value);
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder addMembers(
        GroupMember.Builder builderForValue) {
      copyOnWrite();
      instance.addMembers(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder addMembers(
        int index, GroupMember.Builder builderForValue) {
      copyOnWrite();
      instance.addMembers(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder addAllMembers(
        Iterable<? extends GroupMember> values) {
      copyOnWrite();
      instance.addAllMembers(values);
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder clearMembers() {
      copyOnWrite();
      instance.clearMembers();
      return this;
    }
    /**
     * <pre>
     * 组内成员列表
     * </pre>
     */
    public Builder removeMembers(int index) {
      copyOnWrite();
      instance.removeMembers(index);
      return this;
    }

    /**
     * <pre>
     * 群里面总共的用户数量
     * </pre>
     */
    @java.lang.Override
    public int getTotalCount() {
      return instance.getTotalCount();
    }
    /**
     * <pre>
     * 群里面总共的用户数量
     * </pre>
     */
    public Builder setTotalCount(int value) {
      copyOnWrite();
      instance.setTotalCount(value);
      return this;
    }
    /**
     * <pre>
     * 群里面总共的用户数量
     * </pre>
     */
    public Builder clearTotalCount() {
      copyOnWrite();
      instance.clearTotalCount();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ListMembersResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "members_",
            GroupMember.class,
            "totalCount_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002" +
              "\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ListMembersResponse> parser = PARSER;
        if (parser == null) {
          synchronized (ListMembersResponse.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ListMembersResponse>(DEFAULT_INSTANCE);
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


  private static final ListMembersResponse DEFAULT_INSTANCE;
  static {
    ListMembersResponse defaultInstance = new ListMembersResponse();
    // Register the default instance with the base class.
    GeneratedMessageLite.registerDefaultInstance(
        ListMembersResponse.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static Parser<ListMembersResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<ListMembersResponse> PARSER;

}
