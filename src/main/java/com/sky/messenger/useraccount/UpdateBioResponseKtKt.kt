/*
 * Functions that yield an UpdateBioResponse, either new or copied. Each call gets its own builder,
 * so separate calls share no state.
 */
@file:kotlin.`jvm`.JvmName("UpdateBioResponseKtKt")

package com.sky.messenger.useraccount

/**
 * With no settable fields in the Dsl, the block cannot change anything, and the result is always a
 * default UpdateBioResponse.
 */
@kotlin.`jvm`.JvmName("_initializeupdateBioResponse")
inline fun updateBioResponse(block: com.sky.messenger.useraccount.UpdateBioResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateBioResponse =
  com.sky.messenger.useraccount.UpdateBioResponseKt.Dsl._create(com.sky.messenger.useraccount.UpdateBioResponse.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so the copy keeps every value of the receiver, and the receiver itself
 * is untouched.
 */
inline fun com.sky.messenger.useraccount.UpdateBioResponse.copy(block: com.sky.messenger.useraccount.UpdateBioResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateBioResponse =
  com.sky.messenger.useraccount.UpdateBioResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
