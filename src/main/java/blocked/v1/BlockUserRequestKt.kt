/*
 * Provides a Kotlin builder DSL for BlockUserRequest. The top-level function and the copy
 * extension both wrap a protobuf builder in Dsl, run the caller's block against it, then build an
 * immutable message. blockedId reads and writes straight through to that builder.
 */
package blocked.v1

/**
 * Starts from an empty builder, so any field the block leaves unset keeps its protobuf default.
 */
@kotlin.jvm.JvmName("_initializeblockUserRequest")
inline fun blockUserRequest(block: BlockUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.BlockUserRequest =
  BlockUserRequestKt.Dsl._create(blocked.v1.BlockUserRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 **
 * Request to block a user.
 * ```
 */
object BlockUserRequestKt {
  class Dsl private constructor(
    private val _builder: blocked.v1.BlockUserRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.BlockUserRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.BlockUserRequest = _builder.build()

    /**
     * ```
     * / ID of the user to block.
     * ```
     */
    var blockedId: kotlin.String
      @JvmName("getBlockedId")
      get() = _builder.getBlockedId()
      @JvmName("setBlockedId")
      set(value) {
        _builder.setBlockedId(value)
      }
    /**
     * ```
     * / ID of the user to block.
     * ```
     */
    fun clearBlockedId() {
      // Resets the field to its default, so a later read returns that default and not the earlier
      // value.
      _builder.clearBlockedId()
    }

  }
}
/**
 * Starts from this message's builder, so fields the block does not touch keep their current
 * values, and the receiver itself is left unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun blocked.v1.BlockUserRequest.copy(block: blocked.v1.BlockUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.BlockUserRequest =
  blocked.v1.BlockUserRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
