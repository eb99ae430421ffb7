package app.contacts

/**
 * The plain key-value preferences store, as the data managers hold it; [PreferencesStore] is the
 * one implementation, which its holders cast to for reads and writes.
 */
interface PreferencesStorage
