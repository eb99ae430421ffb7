/*
 * Kotlin builder DSL for the AddMemberRequest protobuf message. Both the top-level function and
 * the copy extension wrap a Java builder in Dsl, run the caller's block against it, then build an
 * immutable message. Dsl forwards every read, write and clear straight to that builder. The
 * repeated userIds field is a DslList whose edits are extension functions scoped by UserIdsProxy.
 */
package group.v1

/**
 * Starts from a fresh builder, so any field the block leaves alone keeps its protobuf default.
 */
@kotlin.jvm.JvmName("_initializeaddMemberRequest")
public inline fun addMemberRequest(block: AddMemberRequestKt.Dsl.() -> kotlin.Unit): group.v1.AddMemberRequest =
  group.v1.AddMemberRequestKt.Dsl._create(group.v1.AddMemberRequest.newBuilder()).apply { block() }._build()
public object AddMemberRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.AddMemberRequest.Builder
  ) {
    /**
     * _create and _build are internal but published, so the public inline functions can still
     * reach them once inlined into callers.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.AddMemberRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.AddMemberRequest = _builder.build()

    /**
     * Each access goes straight to the builder, so reading groupId inside the block returns
     * whatever was last set there.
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

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class UserIdsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Every read wraps the builder's current list in a new DslList; edits go through the
      * extensions below, which call the builder rather than the list.
      */
     public val userIds: com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getUserIdsList()
      )
    /**
     * @param value The userIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.add(value: kotlin.String) {
      _builder.addUserIds(value)
    }
    /**
     * @param value The userIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.plusAssign(value: kotlin.String) {
      // Lets the block write userIds += id; for an Iterable, the other overload calls addAll
      // instead.
      add(value)
    }
    /**
     * @param values The userIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllUserIds(values)
    }
    /**
     * @param values The userIds to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllUserIds")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The userIds to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setUserIds")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces the element at an existing index rather than appending.
      _builder.setUserIds(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearUserIds")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, UserIdsProxy>.clear() {
      _builder.clearUserIds()
    }

  }
}
/**
 * Starts from toBuilder, so the result keeps every field of the receiver except those the block
 * changes, and the receiver itself stays as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.AddMemberRequest.copy(block: group.v1.AddMemberRequestKt.Dsl.() -> kotlin.Unit): group.v1.AddMemberRequest =
  group.v1.AddMemberRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
