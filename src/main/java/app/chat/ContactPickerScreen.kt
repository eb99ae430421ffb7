/*
 * Picks a contact through the system contact picker as soon as it is shown; the picked contact's
 * URI goes to onPicked (if any), and the picker then closes through onBack.
 */
package app.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ContactPickerScreen(onBack: () -> Unit, onPicked: ((String) -> Unit)?) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) onPicked?.invoke(uri.toString())
        onBack()
    }
    LaunchedEffect(Unit) { launcher.launch(null) }
}
