/*
 * Hands an InsertCallJob for one call to the repository's database wrapper and returns its result.
 */
package app.sync

import dataModel.Call

suspend fun CallRepository2.dispatchCallAction(call: Call) =
    dataBase.withDatabase(InsertCallJob(call))
