/*
 * Kotlin builder DSL for the ChangeMemberRoleRequest protobuf message. It follows the same
 * pattern: an entry function or copy wraps a builder, runs the block, then builds. The message
 * holds two string fields plus a role that can be written either as a GroupMemberRole constant or
 * as its raw number.
 */
package group.v1

@kotlin.jvm.JvmName("_initializechangeMemberRoleRequest")
public inline fun changeMemberRoleRequest(block: ChangeMemberRoleRequestKt.Dsl.() -> kotlin.Unit): group.v1.ChangeMemberRoleRequest =
  group.v1.ChangeMemberRoleRequestKt.Dsl._create(group.v1.ChangeMemberRoleRequest.newBuilder()).apply { block() }._build()
public object ChangeMemberRoleRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ChangeMemberRoleRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ChangeMemberRoleRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ChangeMemberRoleRequest = _builder.build()

    /**
     * Each setter writes the builder at once, so a later assignment in the block overwrites an
     * earlier one.
     */
    public var groupId: kotlin.String
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        _builder.setGroupId(value)
      }
    public fun clearGroupId() {
      _builder.clearGroupId()
    }

    public var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    public fun clearUserId() {
      _builder.clearUserId()
    }

    /**
     * newRole and newRoleValue read and write the same field: the first through GroupMemberRole,
     * the second as its raw number, which may have no named constant.
     */
    public var newRole: group.v1.GroupMemberRole
      @JvmName("getNewRole")
      get() = _builder.getNewRole()
      @JvmName("setNewRole")
      set(value) {
        _builder.setNewRole(value)
      }
    public var newRoleValue: kotlin.Int
      @JvmName("getNewRoleValue")
      get() = _builder.getNewRoleValue()
      @JvmName("setNewRoleValue")
      set(value) {
        _builder.setNewRoleValue(value)
      }
    /**
     * Clears the one field behind both newRole and newRoleValue.
     */
    public fun clearNewRole() {
      _builder.clearNewRole()
    }

  }
}
/**
 * Keeps the receiver's group, user and role, changing only what the block sets.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.ChangeMemberRoleRequest.copy(block: group.v1.ChangeMemberRoleRequestKt.Dsl.() -> kotlin.Unit): group.v1.ChangeMemberRoleRequest =
  group.v1.ChangeMemberRoleRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
