/*
 * Builds UpdateGroupSettingsRequest messages: a group ID plus joinPolicy and four boolean
 * settings, each of those five with its own has-check. The entry function wraps a new builder
 * through _create, runs the block, then calls _build. Because the five setting fields track
 * presence, a caller sets only the ones to change and leaves the rest absent. hasX reports which
 * were set, while getters still return defaults for absent ones, so a reader must check hasX
 * before trusting a value.
 */
package group.v1

@kotlin.jvm.JvmName("-initializeupdateGroupSettingsRequest")
inline fun updateGroupSettingsRequest(block: UpdateGroupSettingsRequestKt.Dsl.() -> Unit): UpdateGroupSettingsRequest =
  UpdateGroupSettingsRequestKt.Dsl.`_create`(UpdateGroupSettingsRequest.newBuilder()).apply { block() }.`_build`()
object UpdateGroupSettingsRequestKt {
  class Dsl private constructor(
    private val _builder: UpdateGroupSettingsRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: UpdateGroupSettingsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): UpdateGroupSettingsRequest = _builder.build()

    /**
     * <pre>
     * The ID of the group to update
     * </pre>
     */
    var groupId: kotlin.String
      /**
       * Plain string with no has-check; unset reads as the default.
       */
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        _builder.setGroupId(value)
      }
    /**
     * <pre>
     * The ID of the group to update
     * </pre>
     */
    fun clearGroupId() {
      _builder.clearGroupId()
    }

    /**
     * Optional field to only update the join policy
     */
    var joinPolicy: group.v1.GroupJoinPolicy
      /**
       * Setting either this or joinPolicyValue marks the field present; both read and write the
       * same stored number.
       */
      @JvmName("getJoinPolicy")
      get() = _builder.getJoinPolicy()
      @JvmName("setJoinPolicy")
      set(value) {
        _builder.setJoinPolicy(value)
      }
    /**
     * Optional field to only update the join policy
     */
    var joinPolicyValue: kotlin.Int
      /**
       * Works on the raw number, so a number with no matching GroupJoinPolicy constant can still
       * be stored and read back here.
       */
      @JvmName("getJoinPolicyValue")
      get() = _builder.getJoinPolicyValue()
      @JvmName("setJoinPolicyValue")
      set(value) {
        _builder.setJoinPolicyValue(value)
      }
    /**
     * Optional field to only update the join policy
     */
    fun clearJoinPolicy() {
      // Clears value and presence together, so hasJoinPolicy turns false.
      _builder.clearJoinPolicy()
    }
    /**
     * Optional field to only update the join policy
     *
     * @return Whether the joinPolicy field is set.
     */
    fun hasJoinPolicy(): kotlin.Boolean {
      // Tells an omitted joinPolicy from one set to its default; setting the constant numbered 0
      // still makes this true.
      return _builder.hasJoinPolicy()
    }

    /**
     * Setting false still counts as set: after editGroupSettings = false, hasEditGroupSettings
     * returns true.
     */
    var editGroupSettings: kotlin.Boolean
      @JvmName("getEditGroupSettings")
      get() = _builder.getEditGroupSettings()
      @JvmName("setEditGroupSettings")
      set(value) {
        _builder.setEditGroupSettings(value)
      }
    /**
     * Makes hasEditGroupSettings false again, and the getter then returns false.
     */
    fun clearEditGroupSettings() {
      _builder.clearEditGroupSettings()
    }
    /**
     * @return Whether the editGroupSettings field is set.
     */
    fun hasEditGroupSettings(): kotlin.Boolean {
      return _builder.hasEditGroupSettings()
    }

    /**
     * Same presence rule: assigning any value, false included, makes hasInviteViaLink true.
     */
    var inviteViaLink: kotlin.Boolean
      @JvmName("getInviteViaLink")
      get() = _builder.getInviteViaLink()
      @JvmName("setInviteViaLink")
      set(value) {
        _builder.setInviteViaLink(value)
      }
    /**
     * Leaves inviteViaLink absent, so it is not among the settings this request changes.
     */
    fun clearInviteViaLink() {
      _builder.clearInviteViaLink()
    }
    /**
     * @return Whether the inviteViaLink field is set.
     */
    fun hasInviteViaLink(): kotlin.Boolean {
      return _builder.hasInviteViaLink()
    }

    /**
     * Assigning false or true both mark the field present.
     */
    var addOtherMembers: kotlin.Boolean
      @JvmName("getAddOtherMembers")
      get() = _builder.getAddOtherMembers()
      @JvmName("setAddOtherMembers")
      set(value) {
        _builder.setAddOtherMembers(value)
      }
    /**
     * Makes hasAddOtherMembers false again.
     */
    fun clearAddOtherMembers() {
      _builder.clearAddOtherMembers()
    }
    /**
     * @return Whether the addOtherMembers field is set.
     */
    fun hasAddOtherMembers(): kotlin.Boolean {
      return _builder.hasAddOtherMembers()
    }

    /**
     * Presence follows assignment, not the value: false counts as set.
     */
    var sendNewMessages: kotlin.Boolean
      @JvmName("getSendNewMessages")
      get() = _builder.getSendNewMessages()
      @JvmName("setSendNewMessages")
      set(value) {
        _builder.setSendNewMessages(value)
      }
    /**
     * Makes hasSendNewMessages false again.
     */
    fun clearSendNewMessages() {
      _builder.clearSendNewMessages()
    }
    /**
     * @return Whether the sendNewMessages field is set.
     */
    fun hasSendNewMessages(): kotlin.Boolean {
      // Returns true only after sendNewMessages was assigned and not cleared since.
      return _builder.hasSendNewMessages()
    }
  }
}
