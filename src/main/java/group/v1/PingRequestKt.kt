/*
 * Builds and copies PingRequest messages, which have no fields. The Dsl only carries a builder
 * from _create to _build, so the block has nothing to set.
 */
package group.v1

@kotlin.jvm.JvmName("-initializepingRequest")
inline fun pingRequest(block: PingRequestKt.Dsl.() -> Unit): PingRequest =
  PingRequestKt.Dsl.`_create`(PingRequest.newBuilder()).apply { block() }.`_build`()
object PingRequestKt {
  class Dsl private constructor(
    private val _builder: PingRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: PingRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): PingRequest = _builder.build()

  }
}
/**
 * The Dsl has no setters, so the result always equals the receiver.
 */
@kotlin.jvm.JvmSynthetic
inline fun PingRequest.copy(block: PingRequestKt.Dsl.() -> Unit): PingRequest =
  PingRequestKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
