/*
 * Produces an UpdateNotificationSettingsRequest from a block, or derives a changed copy from an
 * existing one. Each call builds through its own Dsl, so the block's changes never leak into
 * another message.
 */
@file:kotlin.`jvm`.JvmName("UpdateNotificationSettingsRequestKtKt")

package com.sky.messenger.useraccount

/**
 * Example: a block that sets pushNotificationsEnabled = true yields a request with the flag true;
 * an empty block yields one with the flag false.
 */
@kotlin.`jvm`.JvmName("_initializeupdateNotificationSettingsRequest")
inline fun updateNotificationSettingsRequest(block: com.sky.messenger.useraccount.UpdateNotificationSettingsRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateNotificationSettingsRequest =
  com.sky.messenger.useraccount.UpdateNotificationSettingsRequestKt.Dsl._create(com.sky.messenger.useraccount.UpdateNotificationSettingsRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from the receiver's toBuilder(), so if the block does not assign the flag, the copy keeps
 * the receiver's value, and the receiver stays unchanged.
 */
inline fun com.sky.messenger.useraccount.UpdateNotificationSettingsRequest.copy(block: com.sky.messenger.useraccount.UpdateNotificationSettingsRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateNotificationSettingsRequest =
  com.sky.messenger.useraccount.UpdateNotificationSettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
