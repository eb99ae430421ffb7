/*
 * Short notices of a page: ToastEffect shows each message a flow emits as a toast while the page
 * is composed; the snackbar controller of a page without a snackbar host shows its message the
 * same way.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow

@Composable
fun ToastEffect(messages: Flow<String>) {
    val context = LocalContext.current
    LaunchedEffect(messages) {
        messages.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
}

class SnackbarController(private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun rememberSnackbarController(): SnackbarController {
    val context = LocalContext.current
    return remember(context) { SnackbarController(context) }
}
