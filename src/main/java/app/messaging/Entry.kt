package app.messaging

// ── Receiver id paired with the original wire JSON ──────────────────────────

data class Entry(
    val receiverUserId: String,
    val wireJson: String,
)
