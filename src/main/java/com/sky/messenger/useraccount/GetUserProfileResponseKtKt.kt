/*
 * Top-level functions that produce a GetUserProfileResponse: either a fresh one, or a modified
 * copy of an existing one. Both run the caller's block against the Dsl properties before building.
 */
@file:kotlin.`jvm`.JvmName("GetUserProfileResponseKtKt")

package com.sky.messenger.useraccount

/**
 * Example: a block that sets only username = "a" yields a message whose displayName, bio and
 * birthDate are all empty strings.
 */
@kotlin.`jvm`.JvmName("_initializegetUserProfileResponse")
inline fun getUserProfileResponse(block: com.sky.messenger.useraccount.GetUserProfileResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.GetUserProfileResponse =
  com.sky.messenger.useraccount.GetUserProfileResponseKt.Dsl._create(com.sky.messenger.useraccount.GetUserProfileResponse.newBuilder()).apply { block() }._build()

/**
 * Copies the receiver through toBuilder(), so fields the block does not touch keep the receiver's
 * values, and the original message is left as it was.
 */
inline fun com.sky.messenger.useraccount.GetUserProfileResponse.copy(block: com.sky.messenger.useraccount.GetUserProfileResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.GetUserProfileResponse =
  com.sky.messenger.useraccount.GetUserProfileResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
