/*
 * Adds extension members on ContentWidthMode that expose DatabaseImpl's async SqlDelight schema
 * and create a Database over a given SqlDriver.
 */
@file:JvmName("DatabaseImplKt")

package com.sky.database.data

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.sky.database.Database
import layout.ContentWidthMode

public val ContentWidthMode.Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = DatabaseImpl.Schema

public fun ContentWidthMode.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)
