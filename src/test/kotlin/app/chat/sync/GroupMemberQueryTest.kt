/*
 * Opens an in-memory SQLDelight database before each test, inserts group member rows directly
 * through the generated queries and runs GroupMemberQuery on them. It checks how a stored row is
 * mapped, what happens to a join time that is not a number, and what a missing member gives.
 */
package app.chat.sync

import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.sky.database.Database
import dataModel.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GroupMemberQuery reads one stored member row and maps it to the app's GroupMember. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberQueryTest {
    private lateinit var driver: AndroidSqliteDriver
    private lateinit var db: Database

    @Before
    fun open() {
        // A null database name makes the Android driver use an in-memory database, so each test
        // starts empty; synchronous() lets the generated schema run on this driver.
        driver = AndroidSqliteDriver(Database.Schema.synchronous(), RuntimeEnvironment.getApplication(), null)
        db = Database(driver)
    }

    @After
    fun close() = driver.close()

    private fun query(groupId: String, userId: String): Any? =
        GroupMemberQuery(groupId, userId, null).invoke(db, Continuation<Any?>(EmptyCoroutineContext) {})

    @Test
    fun storedMemberIsMappedWithItsJoinTime() = runBlocking {
        db.groupMemberTableQueries.insertOrReplace("g1", "u1", "Ann", "ann", "ADMIN", "1700")
        assertEquals(GroupMember("g1", "u1", "Ann", "ann", "ADMIN", 1700L), query("g1", "u1"))
    }

    @Test
    fun joinTimeThatIsNoNumberBecomesNullAndAMissingMemberGivesNull() = runBlocking {
        db.groupMemberTableQueries.insertOrReplace("g1", "u2", null, null, "MEMBER", "yesterday")
        assertNull((query("g1", "u2") as GroupMember).joinedAt)
        assertNull(query("g1", "nobody"))
    }
}
