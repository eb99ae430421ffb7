/*
 * Wraps a GetPrivacySettingsRequest builder in a DSL with no settable fields. _create and _build
 * are PublishedApi so the inline builder functions can call them.
 */
package com.sky.messenger.useraccount

public object GetPrivacySettingsRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetPrivacySettingsRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetPrivacySettingsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetPrivacySettingsRequest = _builder.build()
  }
}
