/*
 * Builds and copies RemoveMemberRequest messages that name a group and a user. The top-level
 * function starts from an empty builder and copy from the receiver's toBuilder. Both hand the
 * builder to a Dsl via _create, run the block, then call _build. groupId and userId are plain
 * string properties backed by that builder.
 */
package group.v1

@kotlin.jvm.JvmName("-initializeremoveMemberRequest")
inline fun removeMemberRequest(block: RemoveMemberRequestKt.Dsl.() -> Unit): RemoveMemberRequest =
  RemoveMemberRequestKt.Dsl.`_create`(RemoveMemberRequest.newBuilder()).apply { block() }.`_build`()
object RemoveMemberRequestKt {
  class Dsl private constructor(
    private val _builder: RemoveMemberRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: RemoveMemberRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): RemoveMemberRequest = _builder.build()

    /**
     * <pre>
     * The ID of the group
     * </pre>
     */
    var groupId: kotlin.String
      /**
       * There is no has-check, so a value never set reads as the field default and looks the same
       * as one set to it.
       */
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        // Non-null String type means a null can never reach the builder from here.
        _builder.setGroupId(value)
      }
    /**
     * <pre>
     * The ID of the group
     * </pre>
     */
    fun clearGroupId() {
      // Resets groupId to its default; inside copy this drops the value taken from the source
      // message.
      _builder.clearGroupId()
    }

    /**
     * <pre>
     * The ID of the user to be removed
     * </pre>
     */
    var userId: kotlin.String
      /**
       * Like groupId, unset reads as the default with no way to tell it apart.
       */
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    /**
     * <pre>
     * The ID of the user to be removed
     * </pre>
     */
    fun clearUserId() {
      // Resets userId to its default; inside copy this drops the value taken from the source
      // message.
      _builder.clearUserId()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun RemoveMemberRequest.copy(block: RemoveMemberRequestKt.Dsl.() -> Unit): RemoveMemberRequest =
  RemoveMemberRequestKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
