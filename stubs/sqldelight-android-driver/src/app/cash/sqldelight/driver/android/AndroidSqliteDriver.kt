/*
 * Stand-in for SQLDelight's AndroidSqliteDriver (app.cash.sqldelight:android-driver is not served by
 * the registry this build uses). A small SqlDriver over android.database.sqlite, written from what
 * the app calls: the (schema, context, name) constructor and the SqlDriver members. The schema's
 * version is the SQLite user_version: create runs on a new file, migrate when the stored version is
 * lower. Statements are not cached; the identifier is ignored.
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * Its public constructors take the framework SQLiteDatabase and build a framework
 * SQLiteOpenHelper. SQLDelight's driver works on the androidx SupportSQLiteOpenHelper and
 * SupportSQLiteDatabase instead, and it also takes a helper factory, an open callback, a statement
 * cache size and a cursor window size, none of which this stub accepts.
 */
class AndroidSqliteDriver private constructor(
  private val openHelper: SQLiteOpenHelper?,
  private var openedDatabase: SQLiteDatabase?,
) : SqlDriver {

  constructor(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String? = null,
  ) : this(SchemaOpenHelper(schema, context, name), null)

  /** Runs statements on an already open database (used for the schema callbacks). */
  constructor(database: SQLiteDatabase) : this(null, database)

  private val database: SQLiteDatabase
    get() = openedDatabase ?: openHelper!!.writableDatabase.also { openedDatabase = it }

  private val transactions = ThreadLocal<Transacter.Transaction?>()
  private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

  override fun <R> executeQuery(
    identifier: Int?,
    sql: String,
    mapper: (SqlCursor) -> QueryResult<R>,
    parameters: Int,
    binders: (SqlPreparedStatement.() -> Unit)?,
  ): QueryResult<R> {
    val statement = Bindings().apply { binders?.invoke(this) }
    val factory = SQLiteDatabase.CursorFactory { _, masterQuery, editTable, query ->
      statement.applyTo(query)
      SQLiteCursor(masterQuery, editTable, query)
    }
    return database.rawQueryWithFactory(factory, sql, null, null).use { cursor ->
      QueryResult.Value(mapper(AndroidCursor(cursor)).value)
    }
  }

  override fun execute(
    identifier: Int?,
    sql: String,
    parameters: Int,
    binders: (SqlPreparedStatement.() -> Unit)?,
  ): QueryResult<Long> {
    val bindings = Bindings().apply { binders?.invoke(this) }
    return database.compileStatement(sql).use { statement ->
      bindings.applyTo(statement)
      QueryResult.Value(statement.executeUpdateDelete().toLong())
    }
  }

  override fun newTransaction(): QueryResult<Transacter.Transaction> {
    val enclosing = transactions.get()
    database.beginTransactionNonExclusive()
    val transaction = AndroidTransaction(enclosing)
    transactions.set(transaction)
    return QueryResult.Value(transaction)
  }

  override fun currentTransaction(): Transacter.Transaction? = transactions.get()

  override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
    synchronized(listeners) {
      queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
    }
  }

  override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
    synchronized(listeners) { queryKeys.forEach { listeners[it]?.remove(listener) } }
  }

  override fun notifyListeners(vararg queryKeys: String) {
    val toNotify = linkedSetOf<Query.Listener>()
    synchronized(listeners) { queryKeys.forEach { key -> listeners[key]?.let(toNotify::addAll) } }
    toNotify.forEach(Query.Listener::queryResultsChanged)
  }

  override fun close() {
    openHelper?.close() ?: openedDatabase?.close()
  }

  private inner class AndroidTransaction(
    override val enclosingTransaction: Transacter.Transaction?,
  ) : Transacter.Transaction() {
    override fun endTransaction(successful: Boolean): QueryResult<Unit> {
      if (successful) database.setTransactionSuccessful()
      database.endTransaction()
      transactions.set(enclosingTransaction)
      return QueryResult.Unit
    }
  }

  private class SchemaOpenHelper(
    private val schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String?,
  ) : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
    override fun onCreate(db: SQLiteDatabase) {
      schema.create(AndroidSqliteDriver(db)).value
    }

    /**
     * Migration here always runs with no AfterVersion callbacks, because this stub cannot be given
     * any. SQLDelight's AndroidSqliteDriver.Callback can be built with callbacks and passes them
     * on to migrate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
      schema.migrate(AndroidSqliteDriver(db), oldVersion.toLong(), newVersion.toLong()).value
    }
  }

  /** Collects the 0-based binds of SQLDelight and applies them 1-based to an Android program. */
  private class Bindings : SqlPreparedStatement {
    private val binds = mutableListOf<(SQLiteProgram) -> Unit>()

    fun applyTo(program: SQLiteProgram) = binds.forEach { it(program) }

    private fun bind(index: Int, value: Any?, bind: SQLiteProgram.(Int) -> Unit) {
      binds += { if (value == null) it.bindNull(index + 1) else it.bind(index + 1) }
    }

    override fun bindBytes(index: Int, bytes: ByteArray?) = bind(index, bytes) { bindBlob(it, bytes!!) }
    override fun bindLong(index: Int, long: Long?) = bind(index, long) { bindLong(it, long!!) }
    override fun bindDouble(index: Int, double: Double?) = bind(index, double) { bindDouble(it, double!!) }
    override fun bindString(index: Int, string: String?) = bind(index, string) { bindString(it, string!!) }
    override fun bindBoolean(index: Int, boolean: Boolean?) =
      bind(index, boolean) { bindLong(it, if (boolean!!) 1L else 0L) }
  }

  private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
    override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
    override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
    override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
    override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
    override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
    override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
  }
}
