/*
 * Builds a GetNotificationSettingsRequest through a DSL block. Since the Dsl exposes no fields,
 * the block can only run side effects, and copy rebuilds a message equal to its source.
 */
@file:JvmName("GetNotificationSettingsRequestKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetNotificationSettingsRequest")
public inline fun getNotificationSettingsRequest(
    block: GetNotificationSettingsRequestKt.Dsl.() -> Unit,
): GetNotificationSettingsRequest =
        GetNotificationSettingsRequestKt.Dsl._create(GetNotificationSettingsRequest.newBuilder())
                .apply { block() }
                ._build()

public inline fun GetNotificationSettingsRequest.copy(
    block: GetNotificationSettingsRequestKt.Dsl.() -> Unit,
): GetNotificationSettingsRequest =
        GetNotificationSettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
