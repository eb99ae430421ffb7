/*
 * Builds and edits group.v1.ListMembersResponse messages, which pair a totalCount with a repeated
 * list of GroupMember entries. The members property only hands back a read view of the builder's
 * list. Every change goes through the add, addAll, set, clear and += extensions declared on that
 * same DslList type, each of which forwards to the builder. totalCount is stored on its own and is
 * not derived from the list size.
 */
package group.v1

@kotlin.jvm.JvmName("-initializelistMembersResponse")
public inline fun listMembersResponse(block: group.v1.ListMembersResponseKt.Dsl.() -> kotlin.Unit): group.v1.ListMembersResponse =
  group.v1.ListMembersResponseKt.Dsl._create(group.v1.ListMembersResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.ListMembersResponse`
 */
public object ListMembersResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ListMembersResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ListMembersResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ListMembersResponse = _builder.build()

    /**
     * `int32 total_count`
     */
    public var totalCount: kotlin.Int
      @JvmName("getTotalCount")
      get() = _builder.getTotalCount()
      @JvmName("setTotalCount")
      set(value) {
        _builder.setTotalCount(value)
      }
    /**
     * `int32 total_count`
     */
    public fun clearTotalCount() {
      _builder.clearTotalCount()
    }

    /**
     * `repeated .group.v1.GroupMember members`
     */
    public val members: com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>
      /**
       * Each read wraps whatever list the builder returns at that moment. Changes go through the
       * extensions below rather than through this list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getMembersList()
      )
    /**
     * `repeated .group.v1.GroupMember members`
     * @param value The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addMembers")
    public fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.add(value: group.v1.GroupMember) {
      // Appends at the end, so after members += a and members += b the list ends in a, b.
      _builder.addMembers(value)
    }
    /**
     * `repeated .group.v1.GroupMember members`
     * @param value The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignMembers")
    public inline operator fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.plusAssign(value: group.v1.GroupMember) {
      add(value)
    }
    /**
     * `repeated .group.v1.GroupMember members`
     * @param values The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllMembers")
    public fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.addAll(values: kotlin.collections.Iterable<group.v1.GroupMember>) {
      // Keeps the order of values, so adding a two-item collection to one existing member yields
      // three in that order.
      _builder.addAllMembers(values)
    }
    /**
     * `repeated .group.v1.GroupMember members`
     * @param values The members to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllMembers")
    public inline operator fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.plusAssign(values: kotlin.collections.Iterable<group.v1.GroupMember>) {
      addAll(values)
    }
    /**
     * `repeated .group.v1.GroupMember members`
     * @param index The index to set the value at.
     * @param value The members to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setMembers")
    public operator fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.set(index: kotlin.Int, value: group.v1.GroupMember) {
      // Replaces in place and never grows the list. With three members, index 2 replaces the last
      // one and index 3 throws IndexOutOfBoundsException.
      _builder.setMembers(index, value)
    }
    /**
     * `repeated .group.v1.GroupMember members`
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearMembers")
    public fun com.google.protobuf.kotlin.DslList<group.v1.GroupMember, MembersProxy>.clear() {
      // Empties only the list; totalCount keeps whatever value it had.
      _builder.clearMembers()
    }

    /**
     * Never constructed. It serves only as the second type argument, so these extensions apply to
     * this field's DslList and no other.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class MembersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Example: response.copy { members += m } returns a response with m after the existing members and
 * the same totalCount.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.ListMembersResponse.copy(block: group.v1.ListMembersResponseKt.Dsl.() -> kotlin.Unit): group.v1.ListMembersResponse =
  group.v1.ListMembersResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
