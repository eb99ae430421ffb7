/*
 * Wraps a GetNotificationSettingsRequest builder in a DSL that has no settable fields. A block can
 * therefore change nothing, and _build yields a message in the builder's default state.
 */
package com.sky.messenger.useraccount

public object GetNotificationSettingsRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetNotificationSettingsRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetNotificationSettingsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetNotificationSettingsRequest = _builder.build()
  }
}
