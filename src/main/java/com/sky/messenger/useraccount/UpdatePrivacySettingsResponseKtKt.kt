/*
 * updatePrivacySettingsResponse builds a response from a fresh builder, and copy starts from
 * toBuilder of an existing one. Because the Dsl exposes no setters, each returns a message equal
 * in content to its starting point: an empty response, or a copy of the original.
 */
@file:kotlin.jvm.JvmName("UpdatePrivacySettingsResponseKtKt")

package com.sky.messenger.useraccount

@kotlin.jvm.JvmName("-initializeupdatePrivacySettingsResponse")
public inline fun updatePrivacySettingsResponse(block: com.sky.messenger.useraccount.UpdatePrivacySettingsResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdatePrivacySettingsResponse =
  com.sky.messenger.useraccount.UpdatePrivacySettingsResponseKt.Dsl._create(com.sky.messenger.useraccount.UpdatePrivacySettingsResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.sky.messenger.useraccount.UpdatePrivacySettingsResponse.copy(block: com.sky.messenger.useraccount.UpdatePrivacySettingsResponseKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdatePrivacySettingsResponse =
  com.sky.messenger.useraccount.UpdatePrivacySettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
