package app.media4

// Fails a saved-state read whose key is absent or holds no value of the expected type.
fun missingKeyError(key: String): Nothing =
    throw IllegalArgumentException("No valid saved state was found for the key '$key'.")
