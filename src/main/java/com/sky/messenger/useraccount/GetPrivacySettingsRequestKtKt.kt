/*
 * Builds a GetPrivacySettingsRequest through a DSL block that can set no fields. Both the fresh
 * build and copy therefore yield a message matching the builder's starting state.
 */
@file:JvmName("GetPrivacySettingsRequestKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetPrivacySettingsRequest")
public inline fun getPrivacySettingsRequest(
    block: GetPrivacySettingsRequestKt.Dsl.() -> Unit,
): GetPrivacySettingsRequest =
        GetPrivacySettingsRequestKt.Dsl._create(GetPrivacySettingsRequest.newBuilder())
                .apply { block() }
                ._build()

public inline fun GetPrivacySettingsRequest.copy(
    block: GetPrivacySettingsRequestKt.Dsl.() -> Unit,
): GetPrivacySettingsRequest =
        GetPrivacySettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
