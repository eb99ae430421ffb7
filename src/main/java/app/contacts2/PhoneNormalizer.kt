package app.contacts2

import android.content.Context

/**
 * Holds the context for contact queries, and the pattern is shared statically.
 */
class PhoneNormalizer(public val context: Context) {

    companion object {
        // Matches every character that is neither a digit nor '+'
        val nonDigitPattern = Regex("[^0-9+]")
    }
}
