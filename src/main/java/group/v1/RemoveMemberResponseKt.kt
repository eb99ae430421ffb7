/*
 * Builds and copies RemoveMemberResponse messages, which carry no fields. The block runs against a
 * Dsl wrapping the builder, and _build then returns the message.
 */
package group.v1

@kotlin.jvm.JvmName("-initializeremoveMemberResponse")
inline fun removeMemberResponse(block: RemoveMemberResponseKt.Dsl.() -> Unit): RemoveMemberResponse =
  RemoveMemberResponseKt.Dsl.`_create`(RemoveMemberResponse.newBuilder()).apply { block() }.`_build`()
object RemoveMemberResponseKt {
  class Dsl private constructor(
    private val _builder: RemoveMemberResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: RemoveMemberResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): RemoveMemberResponse = _builder.build()

  }
}
/**
 * There is nothing to change, so the result equals the receiver whatever the block does.
 */
@kotlin.jvm.JvmSynthetic
inline fun RemoveMemberResponse.copy(block: RemoveMemberResponseKt.Dsl.() -> Unit): RemoveMemberResponse =
  RemoveMemberResponseKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
