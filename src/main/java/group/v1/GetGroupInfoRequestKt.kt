/*
 * Wraps a GetGroupInfoRequest.Builder so a block can set or clear the group id before _build turns
 * it into the request. All access goes straight to the builder, and without a has method a cleared
 * id cannot be told apart from one set to the field's default value.
 */
package group.v1

public object GetGroupInfoRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.GetGroupInfoRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.GetGroupInfoRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.GetGroupInfoRequest = _builder.build()

    /**
     * The getter returns the builder's current value, so reading it after an assignment inside the
     * same block shows the new id.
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
