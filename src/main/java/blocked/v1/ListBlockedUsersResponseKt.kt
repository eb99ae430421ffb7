/*
 * Exposes the repeated blockedUserIds field of a ListBlockedUsersResponse builder as a list inside
 * a DSL block. Reads wrap the builder's current list, and every change goes to _builder through
 * extension functions on DslList. The proxy type narrows those extensions to this one field. The
 * order of calls inside the block sets the order of IDs in the built message, because each add
 * appends to what earlier calls left. _create opens the scope, and _build closes it once the block
 * has run.
 */
package blocked.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ListBlockedUsersResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: blocked.v1.ListBlockedUsersResponse.Builder
  ) {
    public companion object {
      /**
       * This is internal but published, so the inline top-level builders can reach it; the private
       * constructor leaves this as the only way in.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.ListBlockedUsersResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * The message reflects every add, set and clear made on _builder up to this call.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.ListBlockedUsersResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class BlockedUserIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     */
     public val blockedUserIds: com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>
      /**
       * Each read wraps the builder's current list in a new DslList that only reads it. Writes go
       * through the extension functions below, which call _builder, never the wrapped list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getBlockedUserIdsList()
      )
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * @param value The blockedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addBlockedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.add(value: kotlin.String) {
      // Appends at the end and keeps duplicates, so adding "a" twice yields two entries.
      _builder.addBlockedUserIds(value)
    }
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * @param value The blockedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignBlockedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.plusAssign(value: kotlin.String) {
      // Lets `blockedUserIds += "a"` append one ID by delegating to add.
      add(value)
    }
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * @param values The blockedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllBlockedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends the values in iteration order after the existing entries; existing [a] plus [b, c]
      // gives [a, b, c].
      _builder.addAllBlockedUserIds(values)
    }
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * @param values The blockedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllBlockedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Resolved instead of the single-value plusAssign when the right-hand side is an Iterable of
      // String.
      addAll(values)
    }
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The blockedUserIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setBlockedUserIds")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry in place and never grows the list. On a two-entry list only
      // indices 0 and 1 are valid, and any other index makes the builder throw.
      _builder.setBlockedUserIds(index, value)
    }
     /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearBlockedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, BlockedUserIdsProxy>.clear() {
      // Empties the whole list, so the next add lands at index 0.
      _builder.clearBlockedUserIds()
    }

  }
}
