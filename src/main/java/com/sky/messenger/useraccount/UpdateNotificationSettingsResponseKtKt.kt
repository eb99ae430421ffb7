/*
 * Functions returning an UpdateNotificationSettingsResponse, either new or copied from an existing
 * one. The Dsl instance they create lives only for the duration of the call.
 */
@file:kotlin.`jvm`.JvmName("UpdateNotificationSettingsResponseKtKt")

package com.sky.messenger.useraccount

/**
 * Uses a fresh builder, and since the Dsl has no properties, the returned message always holds
 * default values regardless of the block.
 */
@kotlin.`jvm`.JvmName("_initializeupdateNotificationSettingsResponse")
inline fun updateNotificationSettingsResponse(block: com.sky.messenger.useraccount.UpdateNotificationSettingsResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateNotificationSettingsResponse =
  com.sky.messenger.useraccount.UpdateNotificationSettingsResponseKt.Dsl._create(com.sky.messenger.useraccount.UpdateNotificationSettingsResponse.newBuilder()).apply { block() }._build()

/**
 * Built from the receiver's toBuilder(), so the result holds the same values as the receiver, and
 * the receiver itself is left intact.
 */
inline fun com.sky.messenger.useraccount.UpdateNotificationSettingsResponse.copy(block: com.sky.messenger.useraccount.UpdateNotificationSettingsResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdateNotificationSettingsResponse =
  com.sky.messenger.useraccount.UpdateNotificationSettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
