/*
 * Builds a GetUserProfileByIdRequest by applying the DSL block to a new builder. Copy uses
 * toBuilder instead, so unchanged fields keep the source's values.
 */
@file:JvmName("GetUserProfileByIdRequestKtKt")

package com.sky.messenger.useraccount

@JvmName("_initializegetUserProfileByIdRequest")
public inline fun getUserProfileByIdRequest(
    block: GetUserProfileByIdRequestKt.Dsl.() -> Unit,
): GetUserProfileByIdRequest =
        GetUserProfileByIdRequestKt.Dsl._create(GetUserProfileByIdRequest.newBuilder())
                .apply { block() }
                ._build()

public inline fun GetUserProfileByIdRequest.copy(
    block: GetUserProfileByIdRequestKt.Dsl.() -> Unit,
): GetUserProfileByIdRequest =
        GetUserProfileByIdRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
