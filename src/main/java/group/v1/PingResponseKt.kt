/*
 * Builds and copies PingResponse messages, whose single boolean ok is read and written on the
 * wrapped builder between _create and _build.
 */
package group.v1

@kotlin.jvm.JvmName("-initializepingResponse")
inline fun pingResponse(block: PingResponseKt.Dsl.() -> Unit): PingResponse =
  PingResponseKt.Dsl.`_create`(PingResponse.newBuilder()).apply { block() }.`_build`()
object PingResponseKt {
  class Dsl private constructor(
    private val _builder: PingResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: PingResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): PingResponse = _builder.build()

    /**
     * There is no has-check, so an ok that was never set reads as false, the same as one set to
     * false.
     */
    var ok: kotlin.Boolean
      @JvmName("getOk")
      get() = _builder.getOk()
      @JvmName("setOk")
      set(value) {
        _builder.setOk(value)
      }
    /**
     * Returns ok to false; inside copy this undoes a true taken from the source.
     */
    fun clearOk() {
      _builder.clearOk()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun PingResponse.copy(block: PingResponseKt.Dsl.() -> Unit): PingResponse =
  PingResponseKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
