/*
 * Exposes the async SQLDelight schema and a driver-based factory for Database as extensions on its
 * KClass, both backed by DatabaseImpl.
 */
package com.sky.database.data

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.sky.database.Database
import kotlin.reflect.KClass

public fun KClass<Database>.getSchema(): SqlSchema<QueryResult.AsyncValue<Unit>> = DatabaseImpl.Schema

public fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)
