/*
 * Keeps an UpdateDisplayNameResponse builder for a Kotlin block and turns it into a message. No
 * field accessors are present, so the block has nothing to set.
 */
package com.sky.messenger.useraccount

object UpdateDisplayNameResponseKt {
  /**
   * DSL builder for [UpdateDisplayNameResponse] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.UpdateDisplayNameResponse.Builder

  ) {
    /**
     * Construction goes only through this factory; the private constructor blocks direct creation
     * from other code.
     */
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdateDisplayNameResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdateDisplayNameResponse {
      val _message = _builder.build()
      return _message
    }

  }
}
