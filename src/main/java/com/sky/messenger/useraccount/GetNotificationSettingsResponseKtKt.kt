/*
 * Creates a GetNotificationSettingsResponse from a DSL block on a new builder. Copy runs the block
 * on the source's toBuilder result, so fields the block leaves alone keep their source values.
 */
@file:JvmName("GetNotificationSettingsResponseKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetNotificationSettingsResponse")
public inline fun getNotificationSettingsResponse(
    block: GetNotificationSettingsResponseKt.Dsl.() -> Unit,
): GetNotificationSettingsResponse =
        GetNotificationSettingsResponseKt.Dsl._create(GetNotificationSettingsResponse.newBuilder())
                .apply { block() }
                ._build()

public inline fun GetNotificationSettingsResponse.copy(
    block: GetNotificationSettingsResponseKt.Dsl.() -> Unit,
): GetNotificationSettingsResponse =
        GetNotificationSettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
