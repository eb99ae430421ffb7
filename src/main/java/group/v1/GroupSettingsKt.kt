/*
 * Builds and edits group.v1.GroupSettings messages, the value held by Group's groupSettings field.
 * groupSettings() starts a Dsl from an empty builder and copy() starts one from toBuilder(). In
 * both cases the block writes straight to that builder, and _build then turns it into an immutable
 * message. The four boolean switches read false until set, and clearing any of them restores
 * false, so freshly built settings have every switch off. joinPolicy and joinPolicyValue are two
 * views of one enum slot.
 */
package group.v1

@kotlin.jvm.JvmName("-initializegroupSettings")
public inline fun groupSettings(block: group.v1.GroupSettingsKt.Dsl.() -> kotlin.Unit): group.v1.GroupSettings =
  group.v1.GroupSettingsKt.Dsl._create(group.v1.GroupSettings.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.GroupSettings`
 */
public object GroupSettingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.GroupSettings.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.GroupSettings.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.GroupSettings = _builder.build()

    /**
     * `string group_id`
     */
    public var groupId: kotlin.String
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        _builder.setGroupId(value)
      }
    /**
     * `string group_id`
     */
    public fun clearGroupId() {
      _builder.clearGroupId()
    }

    /**
     * `bool edit_group_settings`
     */
    public var editGroupSettings: kotlin.Boolean
      /**
       * Writes reach the builder at once, so reading the property later in the same block sees the
       * value just assigned.
       */
      @JvmName("getEditGroupSettings")
      get() = _builder.getEditGroupSettings()
      @JvmName("setEditGroupSettings")
      set(value) {
        _builder.setEditGroupSettings(value)
      }
    /**
     * `bool edit_group_settings`
     */
    public fun clearEditGroupSettings() {
      _builder.clearEditGroupSettings()
    }

    /**
     * `bool send_new_messages`
     */
    public var sendNewMessages: kotlin.Boolean
      @JvmName("getSendNewMessages")
      get() = _builder.getSendNewMessages()
      @JvmName("setSendNewMessages")
      set(value) {
        _builder.setSendNewMessages(value)
      }
    /**
     * `bool send_new_messages`
     */
    public fun clearSendNewMessages() {
      _builder.clearSendNewMessages()
    }

    /**
     * `bool add_other_members`
     */
    public var addOtherMembers: kotlin.Boolean
      @JvmName("getAddOtherMembers")
      get() = _builder.getAddOtherMembers()
      @JvmName("setAddOtherMembers")
      set(value) {
        _builder.setAddOtherMembers(value)
      }
    /**
     * `bool add_other_members`
     */
    public fun clearAddOtherMembers() {
      _builder.clearAddOtherMembers()
    }

    /**
     * `bool invite_via_link`
     */
    public var inviteViaLink: kotlin.Boolean
      @JvmName("getInviteViaLink")
      get() = _builder.getInviteViaLink()
      @JvmName("setInviteViaLink")
      set(value) {
        _builder.setInviteViaLink(value)
      }
    /**
     * `bool invite_via_link`
     */
    public fun clearInviteViaLink() {
      _builder.clearInviteViaLink()
    }

    /**
     * `string updated_at`
     */
    public var updatedAt: kotlin.String
      @JvmName("getUpdatedAt")
      get() = _builder.getUpdatedAt()
      @JvmName("setUpdatedAt")
      set(value) {
        _builder.setUpdatedAt(value)
      }
    /**
     * `string updated_at`
     */
    public fun clearUpdatedAt() {
      _builder.clearUpdatedAt()
    }

    /**
     * `.group.v1.GroupJoinPolicy join_policy`
     */
    public var joinPolicy: group.v1.GroupJoinPolicy
      /**
       * Setting the enum stores its number. Reading gives UNRECOGNIZED if joinPolicyValue was set
       * to a number that GroupJoinPolicy has no constant for, while the raw view keeps that
       * number. Passing UNRECOGNIZED itself to the setter throws, because that constant has no
       * number.
       */
      @JvmName("getJoinPolicy")
      get() = _builder.getJoinPolicy()
      @JvmName("setJoinPolicy")
      set(value) {
        _builder.setJoinPolicy(value)
      }
    /**
     * `.group.v1.GroupJoinPolicy join_policy` as its raw enum number.
     */
    public var joinPolicyValue: kotlin.Int
      @JvmName("getJoinPolicyValue")
      get() = _builder.getJoinPolicyValue()
      @JvmName("setJoinPolicyValue")
      set(value) {
        _builder.setJoinPolicyValue(value)
      }
    /**
     * `.group.v1.GroupJoinPolicy join_policy`
     */
    public fun clearJoinPolicy() {
      // Clearing returns the slot to 0, which joinPolicyValue then reports directly and joinPolicy
      // reports as the enum's zero entry.
      _builder.clearJoinPolicy()
    }
  }
}
/**
 * Example: settings.copy { inviteViaLink = true } keeps groupId, the other three switches and
 * joinPolicy, and leaves settings itself untouched.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.GroupSettings.copy(block: group.v1.GroupSettingsKt.Dsl.() -> kotlin.Unit): group.v1.GroupSettings =
  group.v1.GroupSettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
