/*
 * Tells whether an intent is a VIEW of this app's profile item type, e.g.
 * "vnd.android.cursor.item/vnd.<package>.profile".
 */
package app.contacts2

import android.content.Context
import android.content.Intent

class ProfileIntentChecker(private val context: Context) {
    fun isProfileViewIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        if (intent.action != Intent.ACTION_VIEW) return false
        return intent.type == "vnd.android.cursor.item/vnd.${context.packageName}.profile"
    }
}
