/*
 * Builds and copies TransferOwnershipRequest messages made of a group ID and the new owner's ID.
 * Both entry functions wrap a builder in a Dsl through _create, run the block, and return _build.
 * The top-level function starts from an empty builder; copy starts from the receiver's toBuilder,
 * so fields the block does not touch keep the receiver's values.
 */
package group.v1

@kotlin.jvm.JvmName("-initializetransferOwnershipRequest")
inline fun transferOwnershipRequest(block: TransferOwnershipRequestKt.Dsl.() -> Unit): TransferOwnershipRequest =
  TransferOwnershipRequestKt.Dsl.`_create`(TransferOwnershipRequest.newBuilder()).apply { block() }.`_build`()
object TransferOwnershipRequestKt {
  class Dsl private constructor(
    private val _builder: TransferOwnershipRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: TransferOwnershipRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): TransferOwnershipRequest = _builder.build()

    /**
     * <pre>
     * The ID of the group
     * </pre>
     */
    var groupId: kotlin.String
      /**
       * There is no has-check, so an ID never set reads as the field default.
       */
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        // Overwrites any value taken over in copy; the setter accepts only non-null strings.
        _builder.setGroupId(value)
      }
    /**
     * <pre>
     * The ID of the group
     * </pre>
     */
    fun clearGroupId() {
      // Resets groupId to its default value.
      _builder.clearGroupId()
    }

    /**
     * <pre>
     * The ID of the member to become the new owner
     * </pre>
     */
    var newOwnerId: kotlin.String
      /**
       * Same default-on-unset rule as groupId.
       */
      @JvmName("getNewOwnerId")
      get() = _builder.getNewOwnerId()
      @JvmName("setNewOwnerId")
      set(value) {
        // Overwrites any value taken over in copy.
        _builder.setNewOwnerId(value)
      }
    /**
     * <pre>
     * The ID of the member to become the new owner
     * </pre>
     */
    fun clearNewOwnerId() {
      // Resets newOwnerId to its default, leaving groupId untouched.
      _builder.clearNewOwnerId()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun TransferOwnershipRequest.copy(block: TransferOwnershipRequestKt.Dsl.() -> Unit): TransferOwnershipRequest =
  TransferOwnershipRequestKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
