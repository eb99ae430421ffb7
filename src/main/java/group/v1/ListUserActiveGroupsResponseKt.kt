/*
 * Builds and copies ListUserActiveGroupsResponse messages through a Kotlin builder block. The
 * top-level function and copy both wrap a ListUserActiveGroupsResponse.Builder in a Dsl via
 * _create, run the caller's block against it, then call _build. The top-level function starts from
 * an empty builder. copy starts from toBuilder of an existing message, so that message is left as
 * it was. Inside the block, groupIds exposes the repeated string field, and its add, addAll,
 * plusAssign, set and clear extensions all write to the one builder the Dsl holds.
 */
package group.v1

/**
 * Fields not touched in block keep their defaults, so an empty block gives a response with no
 * group IDs.
 */
@kotlin.jvm.JvmName("-initializelistUserActiveGroupsResponse")
inline fun listUserActiveGroupsResponse(block: ListUserActiveGroupsResponseKt.Dsl.() -> Unit): ListUserActiveGroupsResponse =
  ListUserActiveGroupsResponseKt.Dsl.`_create`(ListUserActiveGroupsResponse.newBuilder()).apply { block() }.`_build`()
object ListUserActiveGroupsResponseKt {
  // The constructor is private, so a Dsl can only come from _create, and every member below reads
  // or writes that same builder until _build is called.
  @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: ListUserActiveGroupsResponse.Builder
  ) {
    /**
     * _create and _build are internal but marked PublishedApi, which lets the public inline entry
     * functions call them from other modules.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun `_create`(builder: ListUserActiveGroupsResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Last step of both entry functions; the returned message is immutable, so later changes
     * through this Dsl do not reach it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun `_build`(): ListUserActiveGroupsResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class GroupIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     */
     val groupIds: com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>
      /**
       * Wraps the builder's current list on each access. The DslList is only a read view: changes
       * go through the extension functions below, which call the builder directly.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getGroupIdsList()
      )
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     *
     * @param value The groupIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addGroupIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.add(value: kotlin.String): Unit
      = _builder.addGroupIds(value).let { }
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     *
     * @param value The groupIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignGroupIds")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.plusAssign(value: kotlin.String) {
      // Delegates to add, so each += appends one ID at the end; += "a" then += "b" on an empty
      // list gives [a, b].
      add(value)
    }
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     *
     * @param values The groupIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllGroupIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>): Unit
      = _builder.addAllGroupIds(values).let { }
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     *
     * @param values The groupIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllGroupIds")
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends each element of values in iteration order after the IDs already present; an empty
      // iterable leaves the list unchanged.
      addAll(values)
    }
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The groupIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setGroupIds")
    operator fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry and never grows the list, so index must lie in 0 until the
      // current size.
      _builder.setGroupIds(index, value)
    }
    /**
     * <pre>
     * Group IDs the user is an active member of
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearGroupIds")
    fun com.google.protobuf.kotlin.DslList<kotlin.String, GroupIdsProxy>.clear() {
      // Removes every ID at once; inside copy this drops the IDs taken over from the source
      // message.
      _builder.clearGroupIds()
    }

  }
}
/**
 * The builder comes from this message, so groupIds starts with its IDs and += appends after them
 * rather than replacing them.
 */
@kotlin.jvm.JvmSynthetic
inline fun ListUserActiveGroupsResponse.copy(block: ListUserActiveGroupsResponseKt.Dsl.() -> Unit): ListUserActiveGroupsResponse =
  ListUserActiveGroupsResponseKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()
