/*
 * Wraps a GetNotificationSettingsResponse builder in a Kotlin DSL exposing only
 * pushNotificationsEnabled. _create wraps a builder, the block reads or writes the flag straight
 * through to it, and _build produces the immutable message. Both are PublishedApi so public inline
 * builder functions can call them.
 */
package com.sky.messenger.useraccount

public object GetNotificationSettingsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetNotificationSettingsResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetNotificationSettingsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetNotificationSettingsResponse = _builder.build()

    /**
     * <code>bool push_notifications_enabled;</code>
     */
    public var pushNotificationsEnabled: kotlin.Boolean
      @JvmName("getPushNotificationsEnabled")
      get() = _builder.getPushNotificationsEnabled()
      @JvmName("setPushNotificationsEnabled")
      set(value) {
        _builder.setPushNotificationsEnabled(value)
      }
    /**
     * <code>bool push_notifications_enabled;</code>
     */
    public fun clearPushNotificationsEnabled() {
      // Sets the flag back to the proto3 default, false.
      _builder.clearPushNotificationsEnabled()
    }
  }
}
