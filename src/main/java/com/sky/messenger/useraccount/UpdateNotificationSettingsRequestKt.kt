/*
 * Exposes the pushNotificationsEnabled flag of an UpdateNotificationSettingsRequest builder to a
 * Kotlin block, then builds the request. The property is a thin pass-through to the wrapped
 * builder, so the block's reads and writes act on the same object that _build later turns into the
 * message.
 */
package com.sky.messenger.useraccount

object UpdateNotificationSettingsRequestKt {
  /**
   * DSL builder for [UpdateNotificationSettingsRequest] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateNotificationSettingsRequest.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateNotificationSettingsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateNotificationSettingsRequest {
      val _message = _builder.build()
      return _message
    }

    /**
     * A boolean that defaults to false, so leaving it unset and setting it to false produce the
     * same value in the built request.
     */
    var pushNotificationsEnabled: kotlin.Boolean
      @JvmName("getPushNotificationsEnabled")
      get() = _builder.getPushNotificationsEnabled()
      @JvmName("setPushNotificationsEnabled")
      set(value) {
        _builder.setPushNotificationsEnabled(value)
      }
    /**
     * Returns the flag to false. Calling it when the flag is already false changes nothing.
     */
    fun clearPushNotificationsEnabled() {
      _builder.clearPushNotificationsEnabled()
    }

  }
}
