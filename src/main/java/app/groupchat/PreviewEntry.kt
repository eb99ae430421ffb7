package app.groupchat

// ------------------------------------------------------------------------
// Small data holder for sorting
// ------------------------------------------------------------------------
data class PreviewEntry(
        val label: String,
        val isSelf: Boolean,
        val isAdmin: Boolean,
        val isSavedContact: Boolean
)
