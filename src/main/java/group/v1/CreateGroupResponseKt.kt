/*
 * Wraps a CreateGroupResponse.Builder so that a block can set, clear or test its single group
 * message, after which _build produces the response. Every property and method reads or writes the
 * builder directly, so values seen inside the block always reflect the builder's current state.
 */
package group.v1

public object CreateGroupResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.CreateGroupResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.CreateGroupResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.CreateGroupResponse = _builder.build()

    /**
     * When no group was set this returns the default Group, not null; hasGroup and groupOrNull
     * separate the two cases.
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
     * Null exactly when hasGroup is false, via the CreateGroupResponseOrBuilder extension declared
     * next to createGroupResponse.
     */
    public val Dsl.groupOrNull: group.v1.Group?
      @kotlin.jvm.JvmSynthetic @kotlin.jvm.JvmName("getGroupOrNull") get() = _builder.groupOrNull

  }
}
