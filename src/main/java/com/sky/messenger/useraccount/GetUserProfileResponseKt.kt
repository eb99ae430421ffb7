/*
 * Lets a Kotlin block read and write the username, displayName, bio and birthDate of a
 * GetUserProfileResponse builder before it becomes an immutable message. Every property reads and
 * writes straight through to the one wrapped builder, so a getter sees values set earlier in the
 * same block. _build captures whatever the builder holds at the moment it is called.
 */
package com.sky.messenger.useraccount

object GetUserProfileResponseKt {
  /**
   * DSL builder for [GetUserProfileResponse] messages.
   */
  class Dsl private constructor(

    private val _builder: com.sky.messenger.useraccount.GetUserProfileResponse.Builder

  ) {
    companion object {
      @kotlin.`jvm`.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetUserProfileResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.`jvm`.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetUserProfileResponse {
      val _message = _builder.build()
      return _message
    }

    /**
     * The getter returns the builder's current value, which is the empty string if the field was
     * never set or has been cleared. Setting a value replaces any earlier value; strings are not
     * appended.
     */
    var username: kotlin.String
      @JvmName("getUsername")
      get() = _builder.getUsername()
      @JvmName("setUsername")
      set(value) {
        _builder.setUsername(value)
      }
    /**
     * Resets username to its default, so the built message reads it back as an empty string.
     */
    fun clearUsername() {
      _builder.clearUsername()
    }

    var displayName: kotlin.String
      @JvmName("getDisplayName")
      get() = _builder.getDisplayName()
      @JvmName("setDisplayName")
      set(value) {
        _builder.setDisplayName(value)
      }
    fun clearDisplayName() {
      _builder.clearDisplayName()
    }

    var bio: kotlin.String
      @JvmName("getBio")
      get() = _builder.getBio()
      @JvmName("setBio")
      set(value) {
        _builder.setBio(value)
      }
    fun clearBio() {
      _builder.clearBio()
    }

    /**
     * Held as a plain string with no parsing or format check, so any text passes into the message
     * unchanged.
     */
    var birthDate: kotlin.String
      @JvmName("getBirthDate")
      get() = _builder.getBirthDate()
      @JvmName("setBirthDate")
      set(value) {
        _builder.setBirthDate(value)
      }
    fun clearBirthDate() {
      _builder.clearBirthDate()
    }

  }
}
