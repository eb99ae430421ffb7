/*
 * Wraps a mutable GetUserProfileRequest builder so that a Kotlin block can work on it and then
 * turn it into an immutable message. The wrapper exposes no fields, so the built message matches
 * the builder it was given.
 */
package com.sky.messenger.useraccount

object GetUserProfileRequestKt {
  /**
   * DSL builder for [GetUserProfileRequest] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.GetUserProfileRequest.Builder

  ) {
    /**
     * The constructor is private, so _create is the only way in, and PublishedApi lets the public
     * inline functions call it.
     */
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetUserProfileRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetUserProfileRequest {
      val _message = _builder.build()
      return _message
    }

  }
}
