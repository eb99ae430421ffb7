/*
 * Creates a GetDisplayNameResponse from a DSL block over a new builder. Copy instead applies the
 * block to the source's toBuilder result, leaving the source message intact.
 */
@file:JvmName("GetDisplayNameResponseKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetDisplayNameResponse")
public inline fun getDisplayNameResponse(
    block: GetDisplayNameResponseKt.Dsl.() -> Unit,
): GetDisplayNameResponse = GetDisplayNameResponseKt.Dsl._create(GetDisplayNameResponse.newBuilder())
        .apply { block() }
        ._build()

public inline fun GetDisplayNameResponse.copy(
    block: GetDisplayNameResponseKt.Dsl.() -> Unit,
): GetDisplayNameResponse = GetDisplayNameResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
