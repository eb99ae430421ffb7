/*
 * Entry points that build an UpdateBioRequest by running a block on a Dsl-wrapped builder and then
 * building it. The builder never escapes the call.
 */
@file:kotlin.`jvm`.JvmName("UpdateBioRequestKtKt")

package com.sky.messenger.useraccount

/**
 * A fresh builder means an empty block produces a request whose bio is the empty string.
 */
@kotlin.`jvm`.JvmName("_initializeupdateBioRequest")
inline fun updateBioRequest(block: com.sky.messenger.useraccount.UpdateBioRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateBioRequest =
  com.sky.messenger.useraccount.UpdateBioRequestKt.Dsl._create(com.sky.messenger.useraccount.UpdateBioRequest.newBuilder()).apply { block() }._build()

/**
 * Begins from the receiver's toBuilder(), so only what the block assigns differs from the
 * receiver, which itself stays unchanged.
 */
inline fun com.sky.messenger.useraccount.UpdateBioRequest.copy(block: com.sky.messenger.useraccount.UpdateBioRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateBioRequest =
  com.sky.messenger.useraccount.UpdateBioRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
