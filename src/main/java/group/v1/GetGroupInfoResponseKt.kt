/*
 * Wraps a GetGroupInfoResponse.Builder so a block can set, clear or test its single group message
 * before _build produces the response. Every member reads or writes the builder directly, so
 * values seen inside the block track each edit immediately.
 */
package group.v1

public object GetGroupInfoResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.GetGroupInfoResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.GetGroupInfoResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.GetGroupInfoResponse = _builder.build()

    /**
     * When no group was assigned this returns the default Group rather than null; hasGroup tells
     * an unset field from one set to an empty group.
     */
    public var group: group.v1.Group
      @JvmName("getGroup")
      get() = _builder.getGroup()
      @JvmName("setGroup")
      set(value) {
        _builder.setGroup(value)
      }
    public fun clearGroup() {
      _builder.clearGroup()
    }
    /**
     * @return Whether the group field is set.
     */
    public fun hasGroup(): kotlin.Boolean {
      return _builder.hasGroup()
    }
    /**
     * An extension on Dsl that forwards to the builder's groupOrNull, so its answer always matches
     * the builder's state at the moment of the read.
     */
    public val Dsl.groupOrNull: group.v1.Group?
      get() = _builder.groupOrNull

  }
}
