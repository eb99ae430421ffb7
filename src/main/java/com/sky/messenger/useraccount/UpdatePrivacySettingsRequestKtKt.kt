/*
 * Entry points for the request DSL. updatePrivacySettingsRequest starts from a fresh builder. copy
 * starts from toBuilder of an existing request, so fields the block leaves unassigned keep their
 * old values. Both run the block on a Dsl and build, and the original message is not changed.
 */
@file:kotlin.jvm.JvmName("UpdatePrivacySettingsRequestKtKt")

package com.sky.messenger.useraccount

@kotlin.jvm.JvmName("-initializeupdatePrivacySettingsRequest")
public inline fun updatePrivacySettingsRequest(block: com.sky.messenger.useraccount.UpdatePrivacySettingsRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdatePrivacySettingsRequest =
  com.sky.messenger.useraccount.UpdatePrivacySettingsRequestKt.Dsl._create(com.sky.messenger.useraccount.UpdatePrivacySettingsRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.sky.messenger.useraccount.UpdatePrivacySettingsRequest.copy(block: com.sky.messenger.useraccount.UpdatePrivacySettingsRequestKt.Dsl.() -> kotlin.Unit): com.sky.messenger.useraccount.UpdatePrivacySettingsRequest =
  com.sky.messenger.useraccount.UpdatePrivacySettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
