package app.model

// The in-app banner's message (the island rows of app.zenvozo): its text, which may hold one "%s" where the
// bold action text goes, and its kind, which picks the icon's colour.
data class ActionEvent(
    val text: String?,
    val actionText: String?,
    val kind: ActionKind
)

enum class ActionKind { Info, Success, Error }
