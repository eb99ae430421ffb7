/*
 * Builds and copies TransferOwnershipResponse messages, which have no fields. The Dsl just carries
 * the builder from _create to _build.
 */
package group.v1

@kotlin.jvm.JvmName("-initializetransferOwnershipResponse")
inline fun transferOwnershipResponse(block: TransferOwnershipResponseKt.Dsl.() -> Unit): TransferOwnershipResponse =
  TransferOwnershipResponseKt.Dsl.`_create`(TransferOwnershipResponse.newBuilder()).apply { block() }.`_build`()
object TransferOwnershipResponseKt {
  class Dsl private constructor(
    private val _builder: TransferOwnershipResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: TransferOwnershipResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): TransferOwnershipResponse = _builder.build()

  }
}
/**
 * No setters exist, so the copy always equals the receiver.
 */
@kotlin.jvm.JvmSynthetic
inline fun TransferOwnershipResponse.copy(block: TransferOwnershipResponseKt.Dsl.() -> Unit): TransferOwnershipResponse =
  TransferOwnershipResponseKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
