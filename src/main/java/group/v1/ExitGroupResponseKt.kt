/*
 * Wraps an ExitGroupResponse.Builder with no fields, so _build always yields a message equal to an
 * empty one regardless of what the block contains.
 */
package group.v1

public object ExitGroupResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ExitGroupResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ExitGroupResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ExitGroupResponse = _builder.build()
  }
}
