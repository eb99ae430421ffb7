/*
 * Gates a feature behind the permissions that getRequiredPermissions returns for a Permission.
 * PermissionRequestScreen keeps one status state that starts as Loading. Both a self-check and the
 * launcher's result callback write to that state. The screen then shows onGranted, a loading
 * indicator or GetPermissionScreen. Each resume flips a flag that re-runs the self-check, and the
 * first Denied status triggers one automatic system request. GetPermissionScreen's button either
 * launches the request again or opens settings, and shouldShowPermissionRationale finds the
 * hosting Activity so the platform can say whether a rationale is due.
 */
package app.incomingcall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import view.component.button.BorderButton as ButtonComposable
import effects.OnResumeEffect
import androidx.compose.material3.CircularProgressIndicator as LoadingIndicator
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.camera_permission_message
import resources.file_permission_message
import resources.grant_permission
import resources.notification_permission_message
import resources.open_settings
import resources.permission_illustration
import resources.record_audio_permission_message
import resources.storage_permission_message
import settings.rememberSettingsController
import view.component.CustomTexts.customStringText
import app.chat.ui.Permission
import utils.getRequiredPermissions
import app.compose.providers.Dimens

/**
 * Shows an illustration, a message picked by permissionType and a single button. When fPE is true
 * the button calls getPermission, and when it is false the button sends the user to settings
 * through settingsController.
 */
@Composable
public fun GetPermissionScreen(
    fPE: Boolean, permissionType: Permission, modifier: Modifier = Modifier,
    getPermission: () -> Unit
) {
    val settingsController = rememberSettingsController()
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(Res.drawable.permission_illustration),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(fraction = 0.6f).aspectRatio(ratio = 1f),
        )

        // This when has no else branch, so it must cover every Permission value, and a new
        // value will not compile until a message is mapped here.
        val msgRes = when (permissionType) {
            Permission.CAMERA -> Res.string.camera_permission_message
            Permission.CAMERA_AUDIO -> Res.string.camera_permission_message
            Permission.AUDIO -> Res.string.record_audio_permission_message
            Permission.CONTACT -> Res.string.file_permission_message
            Permission.STORAGE -> Res.string.storage_permission_message
        }

        customStringText(
            text = stringResource(msgRes),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = Dimens.padding),
        )

        Spacer(modifier = Modifier.height(Dimens.spacing))

        val buttonText = if (fPE) Res.string.grant_permission else Res.string.open_settings
        ButtonComposable(
            title = stringResource(buttonText),
            onClick = remember(fPE, getPermission, settingsController) {
                {
                    if (fPE) {
                        getPermission()
                    } else {
                        settingsController.openSettings()
                    }
                }
            },
        )
    }
}

/**
 * Shows onGranted only while every required permission is held, and otherwise shows the request
 * screen or a loading indicator.
 */
@Composable
public fun PermissionRequestScreen(permissionType: Permission, onGranted: @Composable () -> Unit) {
    val ctx = LocalContext.current
    // Set to true only inside the launcher callback and never reset, so it records whether any
    // request result has arrived during this composition.
    val isRequesting = remember { mutableStateOf<Boolean>(false) }
    // Limits the automatic request to one per composition, even when the status turns Denied again
    // after a resume or a result.
    val permissionRequested = remember { mutableStateOf<Boolean>(false) }
    // Not a count: it is toggled on each resume, and only its change matters, because it keys the
    // permission check below.
    val deniedCount = remember { mutableStateOf<Boolean>(false) }
    // Starts as Loading, so the first frames show the indicator until the check below sets Granted
    // or Denied.
    val isPermissionRestricted = remember { mutableStateOf<PermissionStatus>(PermissionStatus.Loading) }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        isRequesting.value = true
        // The status is Granted only if every requested permission came back true.
        isPermissionRestricted.value = if (result.values.all { it }) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(shouldShowPermissionRationale(ctx, permissionType))
        }
    }

    // Flipping the flag on every resume makes the effect below check the permission again
    OnResumeEffect {
        deniedCount.value = !deniedCount.value
    }

    // Runs on first composition and again after each resume toggle. For example, if the user
    // grants the permission in settings and comes back, the resume flips the key, this check finds
    // PERMISSION_GRANTED and the screen switches to onGranted.
    LaunchedEffect(deniedCount.value) {
        val granted = permissionType.getRequiredPermissions().all { permission ->
            ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
        }
        isPermissionRestricted.value = if (granted) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(shouldShowPermissionRationale(ctx, permissionType))
        }
    }

    // Asks the system once on its own before showing the request screen
    LaunchedEffect(isPermissionRestricted.value) {
        // For example, if the first check gives Denied while permissionRequested is false, the
        // system request is launched and the flag is set, so any later Denied status reaching this
        // effect launches nothing.
        if (isPermissionRestricted.value is PermissionStatus.Denied && !permissionRequested.value) {
            permissionRequested.value = true
            launcher.launch(permissionType.getRequiredPermissions())
        }
    }

    when (val dictatePermState = isPermissionRestricted.value) {
        is PermissionStatus.Granted -> {
            onGranted()
        }
        is PermissionStatus.Denied -> {
            // When true, the button requests again: this happens before any launcher result or
            // while the platform still wants a rationale. After a result with no rationale it is
            // false, and the button opens settings instead.
            val isRestricted = dictatePermState.shouldShowRationale || !isRequesting.value
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                GetPermissionScreen(
                    fPE = isRestricted,
                    permissionType = permissionType,
                    getPermission = remember(launcher, permissionType) {
                        { launcher.launch(permissionType.getRequiredPermissions()) }
                    }
                )
            }
        }
        is PermissionStatus.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }
    }
}

/**
 * Returns true if any required permission needs a rationale, and returns false when no Activity is
 * found in the wrapper chain.
 */
public fun shouldShowPermissionRationale(context: Context, permissionType: Permission): Boolean {
    // Walks the wrapped contexts down to the hosting activity
    var current: Context? = context
    var activity: Activity? = null
    // Stops at the first Activity, or when current is no longer a ContextWrapper, which includes a
    // null baseContext.
    while (current is ContextWrapper) {
        if (current is Activity) {
            activity = current
            break
        }
        current = current.baseContext
    }
    if (activity != null) {
        return permissionType.getRequiredPermissions().any { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }
    return false
}
