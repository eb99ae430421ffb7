/*
 * A remembered file picker: the holder's action opens the system picker for the given MIME type,
 * and the picked URIs (a list) reach onResult.
 */
package app.files

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import view.ActionHolder

@Composable
fun rememberFilePickerManager(onResult: (Any?) -> Unit, input: String?): ActionHolder {
    val contract = ActivityResultContracts.GetMultipleContents()
    // The wrapper is rebuilt only when onResult changes, so the launcher keeps a stable
    // callback across recompositions.
    val callback = remember(onResult) { { result: Any? -> onResult(result) } }
    val launcher = rememberLauncherForActivityResult(contract, callback)
    // The holder is recreated only when the launcher or the input changes. Each action launches with
    // the input captured at that time.
    return remember(launcher, input) { ActionHolder { launcher.launch(input ?: "*/*") } }
}
