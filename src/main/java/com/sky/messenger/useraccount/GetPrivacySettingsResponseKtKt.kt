/*
 * Creates a GetPrivacySettingsResponse by running the DSL block on a new builder. Copy runs it on
 * the source's toBuilder result instead, changing only the fields the block writes or clears.
 */
@file:JvmName("GetPrivacySettingsResponseKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetPrivacySettingsResponse")
public inline fun getPrivacySettingsResponse(
    block: GetPrivacySettingsResponseKt.Dsl.() -> Unit,
): GetPrivacySettingsResponse =
        GetPrivacySettingsResponseKt.Dsl._create(GetPrivacySettingsResponse.newBuilder())
                .apply { block() }
                ._build()

public inline fun GetPrivacySettingsResponse.copy(
    block: GetPrivacySettingsResponseKt.Dsl.() -> Unit,
): GetPrivacySettingsResponse =
        GetPrivacySettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
