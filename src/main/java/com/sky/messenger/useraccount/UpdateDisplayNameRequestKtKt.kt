/*
 * Builds an UpdateDisplayNameRequest from a caller's block, or makes a changed copy of an existing
 * request. In both cases the Dsl is created, the block is applied, and then the message is built,
 * in that order.
 */
@file:kotlin.`jvm`.JvmName("UpdateDisplayNameRequestKtKt")

package com.sky.messenger.useraccount

/**
 * Example: a block that assigns displayName = "Ann" returns a request holding "Ann"; an empty
 * block returns one holding the empty string.
 */
@kotlin.`jvm`.JvmName("_initializeupdateDisplayNameRequest")
inline fun updateDisplayNameRequest(block: com.sky.messenger.useraccount.UpdateDisplayNameRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateDisplayNameRequest =
  com.sky.messenger.useraccount.UpdateDisplayNameRequestKt.Dsl._create(com.sky.messenger.useraccount.UpdateDisplayNameRequest.newBuilder()).apply { block() }._build()

/**
 * Seeded from the receiver's toBuilder(), so the copy starts with the receiver's displayName, and
 * the receiver does not change.
 */
inline fun com.sky.messenger.useraccount.UpdateDisplayNameRequest.copy(block: com.sky.messenger.useraccount.UpdateDisplayNameRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateDisplayNameRequest =
  com.sky.messenger.useraccount.UpdateDisplayNameRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
