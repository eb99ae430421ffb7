/*
 * Builds group.v1.ListUserActiveGroupsRequest messages that hold one userId. The top-level
 * function and copy() each wrap a builder in a Dsl, run the block on it and build once the block
 * returns. Until it is set, or after clearUserId(), userId reads as an empty string.
 */
package group.v1

@kotlin.jvm.JvmName("-initializelistUserActiveGroupsRequest")
public inline fun listUserActiveGroupsRequest(block: group.v1.ListUserActiveGroupsRequestKt.Dsl.() -> kotlin.Unit): group.v1.ListUserActiveGroupsRequest =
  group.v1.ListUserActiveGroupsRequestKt.Dsl._create(group.v1.ListUserActiveGroupsRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.ListUserActiveGroupsRequest`
 */
public object ListUserActiveGroupsRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ListUserActiveGroupsRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ListUserActiveGroupsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ListUserActiveGroupsRequest = _builder.build()

    /**
     * `string user_id`
     */
    public var userId: kotlin.String
      @JvmName("getUserId")
      get() = _builder.getUserId()
      @JvmName("setUserId")
      set(value) {
        _builder.setUserId(value)
      }
    /**
     * `string user_id`
     */
    public fun clearUserId() {
      _builder.clearUserId()
    }
  }
}
/**
 * Because the builder starts from the receiver's current userId, a block that sets nothing returns
 * a message equal to the receiver.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.ListUserActiveGroupsRequest.copy(block: group.v1.ListUserActiveGroupsRequestKt.Dsl.() -> kotlin.Unit): group.v1.ListUserActiveGroupsRequest =
  group.v1.ListUserActiveGroupsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
