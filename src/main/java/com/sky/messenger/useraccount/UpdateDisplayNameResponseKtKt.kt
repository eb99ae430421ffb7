/*
 * Factory and copy functions for UpdateDisplayNameResponse. Both route through the Dsl's _create
 * and _build, with the caller's block run between those two steps.
 */
@file:kotlin.`jvm`.JvmName("UpdateDisplayNameResponseKtKt")

package com.sky.messenger.useraccount

/**
 * Starts with newBuilder(), and because the Dsl exposes no fields, the result is always a default
 * message whatever the block does.
 */
@kotlin.`jvm`.JvmName("_initializeupdateDisplayNameResponse")
inline fun updateDisplayNameResponse(block: com.sky.messenger.useraccount.UpdateDisplayNameResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateDisplayNameResponse =
  com.sky.messenger.useraccount.UpdateDisplayNameResponseKt.Dsl._create(com.sky.messenger.useraccount.UpdateDisplayNameResponse.newBuilder()).apply { block() }._build()

/**
 * Uses toBuilder() on the receiver, so the copy carries over everything the receiver holds and
 * leaves the receiver as it was.
 */
inline fun com.sky.messenger.useraccount.UpdateDisplayNameResponse.copy(block: com.sky.messenger.useraccount.UpdateDisplayNameResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateDisplayNameResponse =
  com.sky.messenger.useraccount.UpdateDisplayNameResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
