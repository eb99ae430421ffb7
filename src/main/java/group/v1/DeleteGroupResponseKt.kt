/*
 * Wraps a DeleteGroupResponse.Builder that exposes no fields, so whatever block runs, _build
 * returns a message equal to one freshly created from newBuilder.
 */
package group.v1

public object DeleteGroupResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.DeleteGroupResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.DeleteGroupResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.DeleteGroupResponse = _builder.build()
  }
}
