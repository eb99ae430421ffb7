/*
 * Wraps the SQL for a table of device ids and a one-row seeded flag. Reads return Query objects
 * whose listeners rerun when their table is notified. Each suspending write awaits the driver,
 * then notifies that table's name so those listeners refresh.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

class MyDevicesTableQueries(driver: SqlDriver) : SuspendingTransacterImpl(driver) {
  public fun selectAllDevices(): Query<String> = Query(1_353_242_568, arrayOf("MyDevicesEntry"), driver,
      "MyDevicesTable.sq", "selectAllDevices", "SELECT deviceId FROM MyDevicesEntry") { cursor ->
    cursor.getString(0)!!
  }

  public suspend fun insertDevice(deviceId: String) {
    // On a constraint conflict, the old row is replaced instead of the insert failing.
    driver.execute(1_774_740_511, """INSERT OR REPLACE INTO MyDevicesEntry (deviceId) VALUES (?)""", 1)
    {
      bindString(0, deviceId)
    }.await()
    // Notifying only after await means selectAllDevices listeners re-query once the row is
    // written.
    notifyQueries(1_774_740_511) { emit ->
      emit("MyDevicesEntry")
    }
  }

  public suspend fun deleteAllDevices() {
    driver.execute(-494_773_833, """DELETE FROM MyDevicesEntry""", 0).await()
    notifyQueries(-494_773_833) { emit -> emit("MyDevicesEntry") }
  }

  public fun getSeededFlag(): Query<Long> = Query(315_143_842, arrayOf("MyDevicesMeta"), driver,
      "MyDevicesTable.sq", "getSeededFlag", "SELECT isSeeded FROM MyDevicesMeta WHERE id = 1") {
      cursor ->
    cursor.getLong(0)!!
  }

  public suspend fun setSeededFlag(seeded: Long) {
    // The id is fixed at 1, so repeated calls overwrite the single row that getSeededFlag reads.
    driver.execute(1_089_275_054, """INSERT OR REPLACE INTO MyDevicesMeta (id, isSeeded) VALUES (1, ?)""",
        1) {
      bindLong(0, seeded)
    }.await()
    notifyQueries(1_089_275_054) { emit ->
      emit("MyDevicesMeta")
    }
  }

  public suspend fun clearSeededFlag() {
    // Once the row is gone, getSeededFlag yields no rows at all rather than 0.
    driver.execute(-431_816_487, """DELETE FROM MyDevicesMeta""", 0).await()
    notifyQueries(-431_816_487) { emit -> emit("MyDevicesMeta") }
  }
}
