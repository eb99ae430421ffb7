/*
 * Process-wide singleton whose Compose states notify every composable that reads them.
 */
package view.component

import androidx.compose.runtime.mutableStateOf

/**
 * Chat state holder
 */
object ChatState {
    @Volatile
    var initialized: Boolean = false
    
    val selectedMessage = mutableStateOf<Any?>(null)
    val draftText = mutableStateOf<Any?>(null)
    val cache = LinkedHashMap<Any?, Any?>()
}
