package view.file

import app.model.ErrorType

/**
 * A message banner held in screen state: whether it shows, its text and its [ErrorType], and an
 * optional action label with its handler (null when the banner has no action).
 */
data class StatusBanner(
    val isVisible: Boolean,
    val message: String,
    val type: ErrorType,
    val actionLabel: String?,
    val onAction: (() -> Unit)?,
)
