/*
 * Gives Kotlin code a scoped way to fill in a CreateGroupRequest by wrapping one
 * CreateGroupRequest.Builder and forwarding every read and write to it. A Dsl is obtained only
 * through _create. A block then edits the repeated member id list and the group settings message,
 * and _build turns whatever the builder holds at that moment into an immutable message. The
 * builder is private to its Dsl, so nothing outside the block can change it between those steps.
 */
package group.v1

public object CreateGroupRequestKt {
  /**
   * The constructor is private, so the companion's _create is the only way to get an instance;
   * PublishedApi lets the public inline helpers call the internal _create and _build after being
   * inlined into caller code.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.CreateGroupRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.CreateGroupRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builder.build returns a new message each time, so further edits to the same builder after
     * this call do not alter a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.CreateGroupRequest = _builder.build()

    /**
     * <pre>
     * 初始成员列表
     * </pre>
     */
    public val memberIds: com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>
      /**
       * Each read wraps the builder's current list in a new DslList; that wrapper only serves as
       * the receiver that selects the extension functions below, which write through _builder
       * rather than into the wrapper.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMemberIdsList()
      )
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     *
     * @param value The memberIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addMemberIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.add(value: kotlin.String) {
      // Appends at the end and keeps duplicates, so adding "u1" twice leaves two entries.
      _builder.addMemberIds(value)
    }
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     *
     * @param value The memberIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignMemberIds")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.plusAssign(value: kotlin.String) {
      // memberIds += "a" resolves here and, being inline, expands to the add call above.
      add(value)
    }
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     *
     * @param values The memberIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllMemberIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // With [a] already present, addAll(listOf("b", "c")) gives [a, b, c]; an empty iterable
      // leaves the list as it was.
      _builder.addAllMemberIds(values)
    }
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     *
     * @param values The memberIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllMemberIds")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // This overload wins whenever the right side is an Iterable, so memberIds += listOf("x",
      // "y") adds two elements rather than one.
      addAll(values)
    }
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The memberIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setMemberIds")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // The index must name an existing element, so set cannot grow the list; replacing index 1 of
      // [a, b, c] with "x" gives [a, x, c].
      _builder.setMemberIds(index, value)
    }
    /**
     * <pre>
     * 初始成员列表
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearMemberIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, MemberIdsProxy>.clear() {
      // Removes every entry at once; later adds start again from index 0.
      _builder.clearMemberIds()
    }


    /**
     * <pre>
     * 群组设置
     * </pre>
     */
    public var groupSettings: group.v1.GroupSettings
      /**
       * When no settings were assigned, the builder returns the default GroupSettings instance,
       * not null, so use hasGroupSettings or groupSettingsOrNull to tell an unset field from an
       * empty one.
       */
      @JvmName("getGroupSettings")
      get() = _builder.getGroupSettings()
      @JvmName("setGroupSettings")
      set(value) {
        // Assigning any value, even the default instance, makes hasGroupSettings report true.
        _builder.setGroupSettings(value)
      }
    /**
     * <pre>
     * 群组设置
     * </pre>
     */
    public fun clearGroupSettings() {
      // Afterwards hasGroupSettings is false and the getter falls back to the default instance.
      _builder.clearGroupSettings()
    }
    /**
     * <pre>
     * 群组设置
     * </pre>
     *
     * @return Whether the groupSettings field is set.
     */
    public fun hasGroupSettings(): kotlin.Boolean {
      return _builder.hasGroupSettings()
    }
    /**
     * Resolves through the builder to the CreateGroupRequestOrBuilder extension declared next to
     * createGroupRequest, which yields null when hasGroupSettings is false.
     */
    public val Dsl.groupSettingsOrNull: group.v1.GroupSettings?
      @kotlin.jvm.JvmSynthetic @kotlin.jvm.JvmName("getGroupSettingsOrNull") get() = _builder.groupSettingsOrNull

    /**
     * @see group.v1.CreateGroupRequestKt.Dsl
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class MemberIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
