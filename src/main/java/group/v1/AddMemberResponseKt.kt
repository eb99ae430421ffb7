/*
 * Kotlin builder DSL for the AddMemberResponse protobuf message, which carries two repeated string
 * fields, addedUserIds and skippedUserIds. The top-level function starts from an empty builder,
 * while copy starts from an existing message's builder. Each then runs the caller's block on a Dsl
 * that forwards straight to that builder, and builds the result once the block returns. Each list
 * has its own proxy type, and its add, addAll, set, clear and += operators are extension functions
 * on a DslList tagged with that type. As a result, an operation written against one list always
 * reaches the matching builder method.
 */
package group.v1

/**
 * A block that adds nothing yields a response with both lists empty.
 */
@kotlin.jvm.JvmName("_initializeaddMemberResponse")
public inline fun addMemberResponse(block: AddMemberResponseKt.Dsl.() -> kotlin.Unit): group.v1.AddMemberResponse =
  group.v1.AddMemberResponseKt.Dsl._create(group.v1.AddMemberResponse.newBuilder()).apply { block() }._build()
public object AddMemberResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.AddMemberResponse.Builder
  ) {
    /**
     * With the constructor private, _create is how the entry points wrap their builder.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.AddMemberResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the block runs, so the message holds whatever the block left in the
     * builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.AddMemberResponse = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class AddedUserIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * The proxy types exist only to tag DslList, so the add and clear for addedUserIds cannot be
      * applied to skippedUserIds, even though both lists hold strings.
      */
     public val addedUserIds: com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getAddedUserIdsList()
      )
    /**
     * @param value The addedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAddedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.add(value: kotlin.String) {
      // Appends to the end and keeps earlier entries in order; a repeated id becomes a separate
      // entry.
      _builder.addAddedUserIds(value)
    }
    /**
     * @param value The addedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAddedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The addedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllAddedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends every element of values in iteration order.
      _builder.addAllAddedUserIds(values)
    }
    /**
     * @param values The addedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllAddedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The addedUserIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setAddedUserIds")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the entry at an existing index of addedUserIds; new entries go through add.
      _builder.setAddedUserIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearAddedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, AddedUserIdsProxy>.clear() {
      // Empties only addedUserIds; skippedUserIds keeps its entries.
      _builder.clearAddedUserIds()
    }


    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class SkippedUserIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Reading skippedUserIds wraps the builder's list; its edits are the extensions scoped by
      * SkippedUserIdsProxy below.
      */
     public val skippedUserIds: com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSkippedUserIdsList()
      )
    /**
     * @param value The skippedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSkippedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.add(value: kotlin.String) {
      /**
       * Adding an id here leaves addedUserIds untouched; the two lists are kept independently.
       */
      _builder.addSkippedUserIds(value)
    }
    /**
     * @param value The skippedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSkippedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The skippedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSkippedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllSkippedUserIds(values)
    }
    /**
     * @param values The skippedUserIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSkippedUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // skippedUserIds += listOf(a, b) resolves to this overload and appends both, in order.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The skippedUserIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSkippedUserIds")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setSkippedUserIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSkippedUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, SkippedUserIdsProxy>.clear() {
      // Empties only skippedUserIds.
      _builder.clearSkippedUserIds()
    }

  }
}
/**
 * copy keeps both lists of the receiver, so an add in the block extends them rather than starting
 * over.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.AddMemberResponse.copy(block: group.v1.AddMemberResponseKt.Dsl.() -> kotlin.Unit): group.v1.AddMemberResponse =
  group.v1.AddMemberResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
