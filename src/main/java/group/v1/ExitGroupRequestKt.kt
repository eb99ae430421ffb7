/*
 * Wraps an ExitGroupRequest.Builder so a block can set or clear the group id, after which _build
 * creates the request. Values are stored only in the builder, and there is no presence check, so a
 * cleared id reads the same as one explicitly set to its default.
 */
package group.v1

public object ExitGroupRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ExitGroupRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ExitGroupRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ExitGroupRequest = _builder.build()

    /**
     * Each assignment overwrites the builder's value, so only the last one in a block survives.
     */
    public var groupId: kotlin.String
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        _builder.setGroupId(value)
      }
    public fun clearGroupId() {
      _builder.clearGroupId()
    }
  }
}
