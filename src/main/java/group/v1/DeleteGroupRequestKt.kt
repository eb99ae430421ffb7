/*
 * Wraps a DeleteGroupRequest.Builder so a block can set or clear the group id before _build
 * creates the request. The Dsl has no presence check for the id, so a cleared id cannot be told
 * apart from one explicitly set to the field's default value.
 */
package group.v1

public object DeleteGroupRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.DeleteGroupRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.DeleteGroupRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.DeleteGroupRequest = _builder.build()

    /**
     * Reads and writes pass straight to the builder, so a later assignment in the same block
     * replaces an earlier one.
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
