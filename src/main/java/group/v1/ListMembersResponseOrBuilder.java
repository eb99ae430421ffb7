/*
 * Read-only accessors for a member list and a total count, implemented by both the message and its
 * builder; the count is a stored field, not the list's size.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ListMembersResponseOrBuilder extends
    MessageLiteOrBuilder {

  @java.lang.Override
  MessageLite getDefaultInstanceForType();

  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  java.util.List<GroupMember>
      getMembersList();
  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  GroupMember getMembers(int index);
  /**
   * <pre>
   * 组内成员列表
   * </pre>
   */
  int getMembersCount();

  /**
   * <pre>
   * 群里面总共的用户数量
   * </pre>
   */
  int getTotalCount();

  @java.lang.Override
  boolean isInitialized();
}
