/*
 * Wraps a GetUserProfileByIdRequest builder in a Kotlin DSL exposing only targetUserId. _create
 * wraps a builder, the block reads and writes the id through it, and _build produces the immutable
 * message. Both are PublishedApi so public inline builder functions can call them.
 */
package com.sky.messenger.useraccount

public object GetUserProfileByIdRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetUserProfileByIdRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetUserProfileByIdRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetUserProfileByIdRequest = _builder.build()

    /**
     * <code>string target_user_id;</code>
     */
    public var targetUserId: kotlin.String
      @JvmName("getTargetUserId")
      get() = _builder.getTargetUserId()
      @JvmName("setTargetUserId")
      set(value) {
        _builder.setTargetUserId(value)
      }
    /**
     * <code>string target_user_id;</code>
     */
    public fun clearTargetUserId() {
      // Resets the id to the proto3 default, an empty string.
      _builder.clearTargetUserId()
    }
  }
}
