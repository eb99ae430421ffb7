/*
 * Mirrors app contact links into the Android contacts provider. Each one becomes a raw contact
 * under an account whose type is the app's package name, keyed by a phone number stored in
 * SOURCE_ID and carrying a custom profile data row. Every public operation takes the shared mutex
 * and then moves to the IO dispatcher, so the read of existing rows and the writes based on it
 * never interleave between calls. Reads go through queryDeviceContacts, which joins raw contacts
 * with their name and profile rows. Writes are ContentProviderOperation batches run by
 * applyOperations, and failures become ResultState errors with 404 or 500 codes.
 */
package app.contacts2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.logging.Log2
import dataModel.QuantumContactLink
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.SystemContactDirectory

/**
 * Uses the context's package name as the account type, as the suffix of the profile MIME type and
 * as the filter for every query of app-owned rows.
 */
class AndroidSystemContactDirectory(val context: Context) : SystemContactDirectory {
  // Serializes every change so concurrent calls don't race on deletes/inserts.
  private val mutex = Mutex()

  override suspend fun clear(): ResultState<Unit> = mutex.withLock {
    withContext(Dispatchers.IO) {
      try {
        // Deletes one raw contact at a time. A failure part way leaves the earlier ones deleted,
        // and the exception that deleteRawContact rethrows becomes the 500 error below.
        queryRawContactIds(context.packageName).forEach { deleteRawContact(it) }
        ResultState.Success(Unit, 200)
      } catch (e: Exception) {
        ResultState.Error(ErrorEntity.Error(errorMessage = "Delete failed", responseCode = 500))
      }
    }
  }

  override suspend fun publish(contacts: List<QuantumContactLink>): ResultState<Unit> = mutex.withLock {
    withContext(Dispatchers.IO) {
      val appName = getAppLabel()
      // Read once before the loop, so within one call every link is checked against the rows that
      // existed before any of this call's inserts.
      val existingContacts = queryDeviceContacts(context.packageName)
      // Called after the read and before any write, so a missing account stops the publish with
      // nothing changed.
      if (!ensureQuantumAccount()) return@withContext ResultState.Error(ErrorEntity.Error(errorMessage = "Account not registered", responseCode = 500))
      // A rejected write does not stop the others; the publish then reports an error.
      var failed = false
      // Matching uses the exact phone number string, so "+15550100" and "15550100" count as
      // different contacts and the second produces a new insert.
      contacts.forEach { link ->
        val existing = existingContacts.find { it.phoneNumber == link.phoneNumber }
        try {
          if (existing != null) updateDeviceContact(existing, link)
          else insertContactWithFallback(link, null, appName)
        } catch (e: IllegalStateException) {
          failed = true
        }
      }
      // For example, with three links where the second write fails, the first and third are still
      // written and the call returns a 500 error.
      if (failed) return@withContext ResultState.Error(ErrorEntity.Error(errorMessage = "Contact write failed", responseCode = 500))
      ResultState.Success(Unit, 200)
    }
  }

  override suspend fun upsertDeviceContact(
    phoneNumber: String,
    displayName: String,
    givenName: String?,
    familyName: String?,
    userId: String?
  ): ResultState<Unit> = mutex.withLock {
    withContext(Dispatchers.IO) {
      val existing = queryDeviceContacts(context.packageName).find { it.phoneNumber == phoneNumber }
      // Keeps the existing directChatId so an update does not clear it; a new contact gets an
      // empty one.
      val link = QuantumContactLink(
        phoneNumber = phoneNumber,
        displayName = displayName,
        userId = userId,
        directChatId = existing?.directChatId.orEmpty()
      )
      // The account check runs only for inserts, since an update only touches rows that already
      // belong to the account.
      if (existing == null && !ensureQuantumAccount()) return@withContext ResultState.Error(ErrorEntity.Error(errorMessage = "Account not registered", responseCode = 500))
      try {
        if (existing != null) updateDeviceContact(existing, link)
        else insertContactWithFallback(link, null, getAppLabel())
      } catch (e: IllegalStateException) {
        return@withContext ResultState.Error(ErrorEntity.Error(errorMessage = "Contact write failed", responseCode = 500))
      }
      ResultState.Success(Unit, 200)
    }
  }

  override suspend fun deleteDeviceContact(phoneNumber: String): ResultState<Unit> = mutex.withLock {
    withContext(Dispatchers.IO) {
      // An error (404) when no app-owned raw contact has this number.
      queryDeviceContacts(context.packageName).find { it.phoneNumber == phoneNumber }
        ?.let {
          try {
            // queryDeviceContacts keeps one raw contact per phone number, so only that one is
            // deleted here.
            deleteRawContact(it.rawContactId); ResultState.Success(Unit, 200)
          } catch (e: Exception) {
            ResultState.Error(ErrorEntity.Error(errorMessage = "Delete failed", responseCode = 500))
          }
        }
        ?: ResultState.Error(ErrorEntity.Error(errorMessage = "Contact not found", responseCode = 404))
    }
  }

  // Updates the name and profile rows of an existing app-owned raw contact, inserting the profile row if missing.
  private fun updateDeviceContact(existing: PublishedRaw, link: QuantumContactLink) {
    // The app label is written into both DATA2 and DATA3 of the profile row, the same layout the
    // insert batch uses.
    val appName = getAppLabel()
    val profileType = "vnd.android.cursor.item/vnd.${context.packageName}.profile"
    val ops = ArrayList<ContentProviderOperation>()

    // When the raw contact has no structured-name row, no name operation is queued and no name row
    // is added.
    existing.nameDataId?.let { nameId ->
      ops += ContentProviderOperation
        .newUpdate(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withSelection("${ContactsContract.Data._ID}=?", arrayOf(nameId.toString()))
        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, link.displayName)
        .build()
    }

    if (existing.profileDataId != null) {
      // Every profile column is rewritten, so a null userId replaces any stored user ID with an
      // empty string.
      ops += ContentProviderOperation
        .newUpdate(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withSelection("${ContactsContract.Data._ID}=?", arrayOf(existing.profileDataId.toString()))
        .withValue(ContactsContract.Data.DATA1, link.userId.orEmpty())
        .withValue(ContactsContract.Data.DATA2, appName)
        .withValue(ContactsContract.Data.DATA3, appName)
        .withValue(ContactsContract.Data.DATA4, link.phoneNumber)
        .withValue(ContactsContract.Data.DATA5, link.directChatId)
        .build()
    } else {
      ops += ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withValue(ContactsContract.Data.RAW_CONTACT_ID, existing.rawContactId)
        .withValue(ContactsContract.Data.MIMETYPE, profileType)
        .withValue(ContactsContract.Data.DATA1, link.userId.orEmpty())
        .withValue(ContactsContract.Data.DATA2, appName)
        .withValue(ContactsContract.Data.DATA3, appName)
        .withValue(ContactsContract.Data.DATA4, link.phoneNumber)
        .withValue(ContactsContract.Data.DATA5, link.directChatId)
        .build()
    }

    // ops always holds at least the profile operation, so the empty-list shortcut in
    // applyOperations does not apply here; a false result turns into an IllegalStateException
    // through error().
    if (!applyOperations(ops)) error("Contact update failed")
  }

  // Returns the IDs of all non-deleted raw contacts of the given account type.
  private fun queryRawContactIds(accountType: String): List<Long> {
    val ids = mutableListOf<Long>()
    // A null cursor leaves the list empty. DELETED=0 skips rows that are flagged for deletion but
    // not yet removed.
    context.contentResolver.query(
      ContactsContract.RawContacts.CONTENT_URI.asSyncAdapterUri(),
      arrayOf(ContactsContract.RawContacts._ID),
      "${ContactsContract.RawContacts.ACCOUNT_TYPE}=? AND ${ContactsContract.RawContacts.DELETED}=?",
      arrayOf(accountType, "0"), null
    )?.use { cursor ->
      while (cursor.moveToNext()) ids += cursor.getLong(0)
    }
    return ids
  }

  // Returns the raw contacts of the given account type with their profile and name data IDs.
  private fun queryDeviceContacts(accountType: String): List<PublishedRaw> {
    // Keyed by raw contact ID so the data query below can attach each data row to its draft by a
    // map lookup.
    val rawContacts = mutableMapOf<Long, PublishedRawDraft>()
    try {
      context.contentResolver.query(
        ContactsContract.RawContacts.CONTENT_URI.asSyncAdapterUri(),
        arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SOURCE_ID),
        "${ContactsContract.RawContacts.ACCOUNT_TYPE}=? AND ${ContactsContract.RawContacts.DELETED}=?",
        arrayOf(accountType, "0"), null
      )?.use { cursor ->
        val idIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)
        val sourceIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.SOURCE_ID)
        while (cursor.moveToNext()) {
          // SOURCE_ID holds the phone number written by buildInsertOperations. A null one becomes
          // empty and may be filled later from the profile row.
          rawContacts[cursor.getLong(idIndex)] = PublishedRawDraft(
            rawContactId = cursor.getLong(idIndex),
            phoneNumber = cursor.getString(sourceIdIndex).orEmpty()
          )
        }
      }
    } catch (e: Throwable) {
      Log2.e("AndroidSystemContactDirectory: raw contact query failed: ${e.message}")
      // Callers treat this empty list as "no existing contacts", so publish would then insert
      // every link as new.
      return emptyList()
    }

    // With no raw contacts there are no drafts to attach data rows to, so the data query is
    // skipped.
    if (rawContacts.isEmpty()) return emptyList()

    val profileType = "vnd.android.cursor.item/vnd.${context.packageName}.profile"
    try {
      context.contentResolver.query(
        ContactsContract.Data.CONTENT_URI.asSyncAdapterUri(),
        arrayOf(
          ContactsContract.Data._ID,
          ContactsContract.Data.RAW_CONTACT_ID,
          ContactsContract.Data.MIMETYPE,
          ContactsContract.Data.DATA1,
          ContactsContract.Data.DATA4,
          ContactsContract.Data.DATA5
        ),
        "${ContactsContract.RawContacts.ACCOUNT_TYPE}=?",
        arrayOf(accountType), null
      )?.use { cursor ->
        val idIndex = cursor.getColumnIndexOrThrow(ContactsContract.Data._ID)
        val rawContactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID)
        val mimeIndex = cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE)
        val data1Index = cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1)
        val data4Index = cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA4)
        val data5Index = cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA5)
        while (cursor.moveToNext()) {
          // Data rows of raw contacts missing from the map, such as those flagged deleted, are
          // skipped.
          val draft = rawContacts[cursor.getLong(rawContactIdIndex)] ?: continue
          when (cursor.getString(mimeIndex)) {
            profileType -> {
              draft.profileDataId = cursor.getLong(idIndex)
              draft.userId = cursor.getString(data1Index)?.ifBlank { null }
              draft.directChatId = cursor.getString(data5Index).orEmpty()
              val profilePhone = cursor.getString(data4Index)?.takeIf { it.isNotBlank() }
              // SOURCE_ID wins; the profile's DATA4 only fills in a phone number when SOURCE_ID
              // was blank.
              if (draft.phoneNumber.isBlank() && profilePhone != null) draft.phoneNumber = profilePhone
            }
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
              draft.nameDataId = cursor.getLong(idIndex)
              // DATA1 is the column behind StructuredName.DISPLAY_NAME, so this reads back the
              // name the insert and update batches write.
              draft.displayName = cursor.getString(data1Index).orEmpty()
            }
          }
        }
      }
    } catch (e: Throwable) {
      // A failure here is only logged. The drafts keep null data IDs, so a later update inserts a
      // new profile row and queues no name change.
      Log2.e("AndroidSystemContactDirectory: data query failed: ${e.message}")
    }

    // Drafts without a phone number are dropped. Of several raw contacts sharing a number, only
    // the first in the map's insertion order (the query order) is kept: raw contacts 7 and 9 both
    // holding the same number yield only 7 when 7 came first.
    return rawContacts.values
      .filter { it.phoneNumber.isNotBlank() }
      .distinctBy { it.phoneNumber }
      .map {
        PublishedRaw(
          rawContactId = it.rawContactId,
          phoneNumber = it.phoneNumber,
          userId = it.userId,
          directChatId = it.directChatId,
          displayName = it.displayName,
          profileDataId = it.profileDataId,
          nameDataId = it.nameDataId
        )
      }
  }

  // Builds and applies the insert; if it fails and we had asked for aggregation, retries without it.
  private fun insertContactWithFallback(link: QuantumContactLink, match: DevicePhone?, appName: String) {
    // withSuggest is true only when a match is given, so only then does the first attempt carry
    // the aggregation-exception row; with no match there is a single attempt.
    if (applyOperations(buildInsertOperations(link, match, appName, withSuggest = match != null))) return
    if (match != null) {
      Log2.w(
        "AndroidSystemContactDirectory: aggregation failed for " +
          link.phoneNumber + ", retrying without it"
      )
      // The retry builds the whole batch again without the aggregation row, so the raw contact is
      // inserted from scratch, still using match.rawNumber for the phone row.
      if (applyOperations(buildInsertOperations(link, match, appName, withSuggest = false))) return
    }
    // Throws IllegalStateException, which publish and upsertDeviceContact catch and map to a 500
    // error.
    error("Contact insert failed")
  }

  private fun buildInsertOperations(
    link: QuantumContactLink,
    match: DevicePhone?,
    appName: String,
    withSuggest: Boolean
  ): ArrayList<ContentProviderOperation> {
    // Falls back to an in-memory Account named like the one ensureQuantumAccount registers, so the
    // rows carry the same name and type it creates.
    val account = AccountManager.get(context)
      .getAccountsByType(context.packageName).firstOrNull()
      ?: Account(
        context.applicationInfo.loadLabel(context.packageManager).toString()
          .ifBlank { context.packageName },
        context.packageName
      )
    val profileType = "vnd.android.cursor.item/vnd.${context.packageName}.profile"

    return arrayListOf<ContentProviderOperation>().apply {
      // Must stay first: the back references with index 0 below take the raw contact ID produced
      // by this operation's result.
      this += ContentProviderOperation
        .newInsert(ContactsContract.RawContacts.CONTENT_URI.asSyncAdapterUri())
        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type)
        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account.name)
        .withValue(ContactsContract.RawContacts.SOURCE_ID, link.phoneNumber)
        .withValue(ContactsContract.RawContacts.AGGREGATION_MODE,
          ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
        .build()
      this += ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Data.MIMETYPE,
          ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, link.displayName)
        .build()
      // Prefers the device's raw number so the stored phone matches the device formatting.
      // SOURCE_ID and DATA4 keep link.phoneNumber, which queryDeviceContacts uses for matching.
      this += ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Data.MIMETYPE,
          ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
          match?.rawNumber ?: link.phoneNumber)
        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
          ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
        .build()
      // DATA1 holds the user ID (empty when null), DATA2 and DATA3 the app label, DATA4 the phone
      // number and DATA5 the direct chat ID; queryDeviceContacts reads DATA1, DATA4 and DATA5
      // back.
      this += ContentProviderOperation
        .newInsert(ContactsContract.Data.CONTENT_URI.asSyncAdapterUri())
        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        .withValue(ContactsContract.Data.MIMETYPE, profileType)
        .withValue(ContactsContract.Data.DATA1, link.userId.orEmpty())
        .withValue(ContactsContract.Data.DATA2, appName)
        .withValue(ContactsContract.Data.DATA3, appName)
        .withValue(ContactsContract.Data.DATA4, link.phoneNumber)
        .withValue(ContactsContract.Data.DATA5, link.directChatId)
        .build()
      if (withSuggest && match != null) {
        // Keeps the new raw contact aggregated together with the matching device contact.
        this += ContentProviderOperation
          .newInsert(ContactsContract.AggregationExceptions.CONTENT_URI)
          .withValue(ContactsContract.AggregationExceptions.TYPE,
            ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
          .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, match.rawContactId)
          .withValueBackReference(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, 0)
          .build()
      }
    }
  }

  // Executes a batch; returns false on failure instead of throwing.
  private fun applyOperations(ops: ArrayList<ContentProviderOperation>): Boolean {
    // An empty list makes no provider call and counts as success.
    if (ops.isEmpty()) return true
    return try {
      // The per-operation results are not read. Any Throwable, such as an
      // OperationApplicationException, is logged and turned into false.
      context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
      true
    } catch (e: Throwable) {
      Log2.e("AndroidSystemContactDirectory: applyBatch failed: ${e.message}")
      false
    }
  }

  private fun deleteRawContact(rawContactId: Long) {
    // Targets a single raw contact by ID. With the sync-adapter flag, the contacts provider
    // removes the row outright instead of only setting DELETED.
    val uri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId)
    try {
      context.contentResolver.delete(uri.asSyncAdapterUri(), null, null)
    } catch (e: Throwable) {
      Log2.e("AndroidSystemContactDirectory: delete $rawContactId failed: ${e.message}")
      // Rethrown so clear and deleteDeviceContact can map it to a 500 error.
      throw e
    }
  }

  /**
   * Makes sure an account of the app's own type is registered and set to sync contacts
   * automatically. Returns whether such an account exists.
   */
  private fun ensureQuantumAccount(): Boolean {
    val accountManager = AccountManager.get(context)
    // Reuse an account already created under our own type, else build one named after the app label.
    val account = accountManager.getAccountsByType(context.packageName).firstOrNull()
      ?: Account(getAppLabel(), context.packageName)
    // Create it only if it is not already registered.
    val exists = accountManager.getAccountsByType(account.type).any { it.name == account.name }
    // When addAccountExplicitly fails, the method still reports success if any account of the
    // type is registered, but the sync settings below are not applied on that path.
    if (!exists && !accountManager.addAccountExplicitly(account, null, null)) {
      Log2.e("AndroidSystemContactDirectory: addAccountExplicitly returned false")
      return accountManager.getAccountsByType(account.type).isNotEmpty()
    }
    // Re-reads the registered accounts so the sync settings target an account the AccountManager
    // actually holds.
    val reg = accountManager.getAccountsByType(account.type).firstOrNull() ?: return false
    // Enabling automatic sync schedules an initial contacts sync; cancel it when automatic sync
    // was not already on.
    val wasAlreadyAutoSync = ContentResolver.getSyncAutomatically(reg, ContactsContract.AUTHORITY)
    // Marks the account syncable for the contacts authority before automatic sync is switched on.
    ContentResolver.setIsSyncable(reg, ContactsContract.AUTHORITY, 1)
    ContentResolver.setSyncAutomatically(reg, ContactsContract.AUTHORITY, true)
    if (!wasAlreadyAutoSync) {
      ContentResolver.cancelSync(reg, ContactsContract.AUTHORITY)
      Log2.i("AndroidSystemContactDirectory: cancelled the initial contacts sync scheduled by setSyncAutomatically")
    }
    return true
  }

  /**
   * Falls back to the package name when the label is blank. The result names the account and fills
   * DATA2 and DATA3 of profile rows.
   */
  private fun getAppLabel(): String =
    context.applicationInfo.loadLabel(context.packageManager).toString()
      .ifBlank { context.packageName }

  /**
   * Appends the caller_is_syncadapter parameter that ContactsContract.CALLER_IS_SYNCADAPTER names,
   * so the provider treats these reads and writes as coming from the account's sync adapter.
   */
  private fun Uri.asSyncAdapterUri(): Uri =
    buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build()
}
