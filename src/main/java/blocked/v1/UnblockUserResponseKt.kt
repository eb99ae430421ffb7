/*
 * Wraps an UnblockUserResponse builder in a DSL scope that has no fields to set, so a block can
 * only build the message. _create opens the scope and _build closes it.
 */
package blocked.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object UnblockUserResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: blocked.v1.UnblockUserResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.UnblockUserResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * With no settable fields, the result holds only what the builder already carried when _create
     * received it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.UnblockUserResponse = _builder.build()

  }
}
