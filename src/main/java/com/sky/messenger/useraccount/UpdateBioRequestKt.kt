/*
 * Wraps an UpdateBioRequest builder so that a Kotlin block can set its single bio field. The
 * block's changes go straight into the builder, and _build turns the builder into an immutable
 * message.
 */
package com.sky.messenger.useraccount

object UpdateBioRequestKt {
  /**
   * DSL builder for [UpdateBioRequest] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateBioRequest.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateBioRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateBioRequest {
      val _message = _builder.build()
      return _message
    }

    /**
     * Reads and writes go straight through to the builder, so reading bio inside the block returns
     * the last value assigned, or an empty string if none was.
     */
    var bio: kotlin.String
      @JvmName("getBio")
      get() = _builder.getBio()
      @JvmName("setBio")
      set(value) {
        _builder.setBio(value)
      }
    /**
     * Returns bio to the empty default; setting bio again afterwards works as usual.
     */
    fun clearBio() {
      _builder.clearBio()
    }

  }
}
