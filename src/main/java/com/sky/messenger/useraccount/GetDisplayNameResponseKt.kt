/*
 * Wraps a GetDisplayNameResponse builder in a Kotlin DSL exposing only displayName. _create wraps
 * a builder, the block reads and writes the field through it, and _build produces the immutable
 * message. Both are PublishedApi so public inline builder functions can call them.
 */
package com.sky.messenger.useraccount

public object GetDisplayNameResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetDisplayNameResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetDisplayNameResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetDisplayNameResponse = _builder.build()

    /**
     * <code>string display_name;</code>
     */
    public var displayName: kotlin.String
      @JvmName("getDisplayName")
      get() = _builder.getDisplayName()
      @JvmName("setDisplayName")
      set(value) {
        _builder.setDisplayName(value)
      }
    /**
     * <code>string display_name;</code>
     */
    public fun clearDisplayName() {
      // Resets the name to the proto3 default, an empty string.
      _builder.clearDisplayName()
    }
  }
}
