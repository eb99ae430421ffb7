/*
 * Builds a GetDisplayNameRequest by running the DSL block on a fresh builder. For copy, the block
 * runs on toBuilder of an existing message, which leaves the original untouched.
 */
@file:JvmName("GetDisplayNameRequestKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetDisplayNameRequest")
public inline fun getDisplayNameRequest(
    block: GetDisplayNameRequestKt.Dsl.() -> Unit,
): GetDisplayNameRequest = GetDisplayNameRequestKt.Dsl._create(GetDisplayNameRequest.newBuilder())
        .apply { block() }
        ._build()

public inline fun GetDisplayNameRequest.copy(
    block: GetDisplayNameRequestKt.Dsl.() -> Unit,
): GetDisplayNameRequest = GetDisplayNameRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
