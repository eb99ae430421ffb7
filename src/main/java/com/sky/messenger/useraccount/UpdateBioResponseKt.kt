/*
 * Holds an UpdateBioResponse builder for a Kotlin block and builds it into a message. No fields
 * are exposed, so every message built this way carries only what the starting builder held.
 */
package com.sky.messenger.useraccount

object UpdateBioResponseKt {
  /**
   * DSL builder for [UpdateBioResponse] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateBioResponse.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateBioResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder as it stands when this is called, after the caller's block
     * has run.
     */
    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateBioResponse {
      val _message = _builder.build()
      return _message
    }

  }
}
