/*
 * Runs an InsertPendingContactsJob for groupKey and entries inside a transaction on this Database.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.replaceGroupEntries(groupKey: String, entries: ArrayList<Any?>) = transaction(false, InsertPendingContactsJob(this, groupKey, entries))
