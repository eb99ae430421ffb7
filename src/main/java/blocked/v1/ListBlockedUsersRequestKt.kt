/*
 * Wraps a ListBlockedUsersRequest builder in a DSL scope that has no fields to set. _create opens
 * the scope over a builder, and _build ends it by building the message.
 */
package blocked.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ListBlockedUsersRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: blocked.v1.ListBlockedUsersRequest.Builder
  ) {
    public companion object {
      /**
       * This is internal but published, so the inline top-level builder functions can call it from
       * other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.ListBlockedUsersRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a new message from the builder's current state, so later builder changes
     * never alter a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.ListBlockedUsersRequest = _builder.build()
  }
}
