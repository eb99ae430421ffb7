/*
 * Lets a Kotlin block set the displayName of an UpdateDisplayNameRequest builder and then build
 * the request. All access goes through one private builder, which the companion's _create supplies
 * and _build finishes.
 */
package com.sky.messenger.useraccount

object UpdateDisplayNameRequestKt {
  /**
   * DSL builder for [UpdateDisplayNameRequest] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateDisplayNameRequest.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateDisplayNameRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateDisplayNameRequest {
      val _message = _builder.build()
      return _message
    }

    /**
     * Assignments overwrite the builder's value. Reading it back before any assignment yields the
     * empty string.
     */
    var displayName: kotlin.String
      @JvmName("getDisplayName")
      get() = _builder.getDisplayName()
      @JvmName("setDisplayName")
      set(value) {
        _builder.setDisplayName(value)
      }
    /**
     * Sets displayName back to its empty default, so a later build carries the empty string unless
     * the block assigns it again.
     */
    fun clearDisplayName() {
      _builder.clearDisplayName()
    }

  }
}
