/*
 * Top-level entry points for building a GetUserProfileRequest. Each one wraps a builder in the
 * Dsl, runs the caller's block on it through apply, and returns what _build produces.
 */
@file:kotlin.`jvm`.JvmName("GetUserProfileRequestKtKt")

package com.sky.messenger.useraccount

/**
 * Starts from newBuilder(), so any field the block leaves alone keeps its protobuf default.
 * JvmName gives Java callers a distinct name.
 */
@kotlin.`jvm`.JvmName("_initializegetUserProfileRequest")
inline fun getUserProfileRequest(block: com.sky.messenger.useraccount.GetUserProfileRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.GetUserProfileRequest =
  com.sky.messenger.useraccount.GetUserProfileRequestKt.Dsl._create(com.sky.messenger.useraccount.GetUserProfileRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from the receiver's toBuilder(), so the receiver is never changed, and an empty block
 * yields a message equal to it.
 */
inline fun com.sky.messenger.useraccount.GetUserProfileRequest.copy(block: com.sky.messenger.useraccount.GetUserProfileRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.GetUserProfileRequest =
  com.sky.messenger.useraccount.GetUserProfileRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
