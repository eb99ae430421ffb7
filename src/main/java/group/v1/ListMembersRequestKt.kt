/*
 * Builds group.v1.ListMembersRequest messages, which carry a single groupId. listMembersRequest()
 * starts from an empty builder and copy() starts from toBuilder(); both run the caller's block on
 * a Dsl before _build. An unset or cleared groupId reads as an empty string.
 */
package group.v1

@kotlin.jvm.JvmName("-initializelistMembersRequest")
public inline fun listMembersRequest(block: group.v1.ListMembersRequestKt.Dsl.() -> kotlin.Unit): group.v1.ListMembersRequest =
  group.v1.ListMembersRequestKt.Dsl._create(group.v1.ListMembersRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.ListMembersRequest`
 */
public object ListMembersRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ListMembersRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ListMembersRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ListMembersRequest = _builder.build()

    /**
     * `string group_id`
     */
    public var groupId: kotlin.String
      @JvmName("getGroupId")
      get() = _builder.getGroupId()
      @JvmName("setGroupId")
      set(value) {
        _builder.setGroupId(value)
      }
    /**
     * `string group_id`
     */
    public fun clearGroupId() {
      _builder.clearGroupId()
    }
  }
}
/**
 * Example: request.copy { groupId = "g2" } yields a new request naming another group and leaves
 * request itself as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.ListMembersRequest.copy(block: group.v1.ListMembersRequestKt.Dsl.() -> kotlin.Unit): group.v1.ListMembersRequest =
  group.v1.ListMembersRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
