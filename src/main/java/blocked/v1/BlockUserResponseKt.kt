/*
 * Applies the same DSL pattern to BlockUserResponse, whose Dsl declares no fields, so the block
 * cannot set anything. The result is either an empty message or the receiver's contents rebuilt.
 */
package blocked.v1

@kotlin.jvm.JvmName("_initializeblockUserResponse")
inline fun blockUserResponse(block: BlockUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.BlockUserResponse =
  BlockUserResponseKt.Dsl._create(blocked.v1.BlockUserResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 **
 * Response to a block user request.
 * ```
 */
object BlockUserResponseKt {
  class Dsl private constructor(
    private val _builder: blocked.v1.BlockUserResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.BlockUserResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.BlockUserResponse = _builder.build()

  }
}
/**
 * Copies through toBuilder and builds again; with no setters in Dsl, the result carries the same
 * contents as the receiver.
 */
@kotlin.jvm.JvmSynthetic
inline fun blocked.v1.BlockUserResponse.copy(block: blocked.v1.BlockUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.BlockUserResponse =
  blocked.v1.BlockUserResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
