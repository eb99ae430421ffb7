/*
 * Builds and edits group.v1.GroupMember messages. groupMember() fills a fresh builder through the
 * Dsl block, and copy() starts from toBuilder(), so untouched fields keep their values and the
 * source message stays as it was. The role field is exposed twice, once as the enum and once as
 * its raw number. Both forms read and write the same slot on the builder, so a write through one
 * shows at once through the other.
 */
package group.v1

@kotlin.jvm.JvmName("-initializegroupMember")
public inline fun groupMember(block: group.v1.GroupMemberKt.Dsl.() -> kotlin.Unit): group.v1.GroupMember =
  group.v1.GroupMemberKt.Dsl._create(group.v1.GroupMember.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.GroupMember`
 */
public object GroupMemberKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.GroupMember.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.GroupMember.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.GroupMember = _builder.build()

    /**
     * `string user_id`
     */
    public var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    /**
     * `string user_id`
     */
    public fun clearUserId() {
      _builder.clearUserId()
    }

    /**
     * `string display_name`
     */
    public var displayName: kotlin.String
      @JvmName("getDisplayName")
      get() = _builder.getDisplayName()
      @JvmName("setDisplayName")
      set(value) {
        _builder.setDisplayName(value)
      }
    /**
     * `string display_name`
     */
    public fun clearDisplayName() {
      _builder.clearDisplayName()
    }

    /**
     * `.group.v1.GroupMemberRole role`
     */
    public var role: group.v1.GroupMemberRole
      /**
       * Reading returns UNRECOGNIZED when the stored number has no constant in GroupMemberRole,
       * for example after roleValue was given such a number; roleValue still returns that number.
       * Passing UNRECOGNIZED to the setter throws IllegalArgumentException, because that constant
       * has no number.
       */
      @JvmName("getRole")
      get() = _builder.getRole()
      @JvmName("setRole")
      set(value) {
        _builder.setRole(value)
      }
    /**
     * `.group.v1.GroupMemberRole role` as its raw enum number.
     */
    public var roleValue: kotlin.Int
      @JvmName("getRoleValue")
      get() = _builder.getRoleValue()
      @JvmName("setRoleValue")
      set(value) {
        _builder.setRoleValue(value)
      }
    /**
     * `.group.v1.GroupMemberRole role`
     */
    public fun clearRole() {
      // Clearing sets the stored number back to 0, so role then reads the enum's zero entry and
      // roleValue reads 0.
      _builder.clearRole()
    }

    /**
     * `string joined_at`
     */
    public var joinedAt: kotlin.String
      @JvmName("getJoinedAt")
      get() = _builder.getJoinedAt()
      @JvmName("setJoinedAt")
      set(value) {
        _builder.setJoinedAt(value)
      }
    /**
     * `string joined_at`
     */
    public fun clearJoinedAt() {
      _builder.clearJoinedAt()
    }
  }
}
/**
 * Starting from toBuilder() means a block that only sets displayName returns a member with the
 * same userId, role and joinedAt as the receiver.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.GroupMember.copy(block: group.v1.GroupMemberKt.Dsl.() -> kotlin.Unit): group.v1.GroupMember =
  group.v1.GroupMemberKt.Dsl._create(this.toBuilder()).apply { block() }._build()
