package app.base

/**
 * A screen's whole state, held by its view model in one StateFlow and replaced (never mutated)
 * on each update.
 */
interface UiState
