/*
 * Wraps an UpdateNotificationSettingsResponse builder so a Kotlin block can act on it before it is
 * built. No fields are exposed, so the message matches the builder passed to _create.
 */
package com.sky.messenger.useraccount

object UpdateNotificationSettingsResponseKt {
  /**
   * DSL builder for [UpdateNotificationSettingsResponse] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateNotificationSettingsResponse.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateNotificationSettingsResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Turns the builder into an immutable message. Later changes to the builder would not reach a
     * message already returned.
     */
    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateNotificationSettingsResponse {
      val _message = _builder.build()
      return _message
    }

  }
}
