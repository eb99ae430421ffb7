/*
 * Gates content behind a runtime permission. PermissionRequestScreen keeps a PermissionStatus that
 * starts at Loading and shows a loading animation while it stays there. It calls onGranted once
 * the status is Granted, and otherwise shows GetPermissionScreen. The status is handed to the
 * lambdas built for the launcher and the LaunchedEffect, which can update it. The effect is keyed
 * on a flag tied to lifecycle events. shouldShowRationale walks a Context back to its Activity and
 * asks whether any permission behind a Permission needs a rationale.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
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
import app.dispatch.ActionRunner
import app.media4.MediaUtils
import app.resources2.StringResourceKeys
import app.resources2.StringResources
import app.util.compat.CompatHelpers
import app.ui.text.PainterResources
import app.lazy.LazyFactory
import state.MediaAlbumsState
import view.KeyProvider
import view.component.CustomWeightedText
import view.component.button.BorderButton
import view.component.otherViews.LoadingAnimationView
import app.compose.providers.Dimens

/**
 * Lays out an image, an explanation and one button. isDenied only switches the button label and is
 * passed with getPermission into the button action, so a change to either builds a new action.
 */
@Composable
public fun GetPermissionScreen(isDenied: Boolean, permission: Permission, modifier: Modifier = Modifier, getPermission: () -> Unit) {
    val voiceState = MediaAlbumsState.visibilityState()
    Column(Modifier.fillMaxWidth().padding(Dimens.padding), Arrangement.Top, Alignment.CenterHorizontally) {
        // Both branches pick the same image, so every permission shows one picture.
        val image = when(permission) {
            Permission.Notification -> StringResourceKeys.permissionImage.value
            else -> StringResourceKeys.permissionImage.value
        }
        Image(painter = PainterResources.getPainter(image), contentDescription = null, modifier = modifier.fillMaxWidth(0.6f).aspectRatio(1f))
        // A when used as a value with no else must cover every case, so a new Permission value
        // will not compile until it gets a label here.
        val splitLabel = when(permission) {
            Permission.Microphone -> StringResources.sharedStringSeventeen.value
            Permission.Camera -> StringResources.sharedStringFifteen.value
            Permission.Photos -> StringResources.chatStringZero.value
            Permission.ReadMediaAudio -> StringResources.sharedStringEighteen.value
            Permission.Notification -> StringResources.sharedStringSixteen.value
        }
        val label2 = CompatHelpers.getComposeStringResource(splitLabel)
        val bodyMedium = MaterialTheme.typography.bodyMedium
        val onSurface = MaterialTheme.colorScheme.onSurface
        CustomWeightedText(label2, modifier.padding(top = Dimens.padding), onSurface, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = bodyMedium)
        Spacer(modifier.height(Dimens.spacing))
        val label3 = CompatHelpers.getComposeStringResource(
            if (isDenied) {
                StringResources.chatStringTwentySix.value
            } else {
                StringResources.callStringSeventeen.value
            }
        )
        BorderButton(label3, remember(isDenied, getPermission, voiceState) { ActionLambdaWrapper(isDenied, getPermission, voiceState, 0) })
    }
}

@Composable
public fun PermissionRequestScreen(permission: Permission, onGranted: @Composable () -> Unit) {
    val context = LocalContext.current
    // Starts false and is read only in the Denied branch, where while it is false the screen is
    // treated as denied whatever the rationale flag says.
    val s = remember { mutableStateOf(false) }
    val s2 = remember { mutableStateOf(false) }
    val s3 = remember { mutableStateOf<PermissionStatus>(PermissionStatus.Loading) }
    val contract = KeyProvider(5)
    val launcher = LazyFactory.rememberLauncher(contract, remember(permission, context) { ChatScreenLambda(s3, permission, context, s) })
    CompatHelpers.onLifecycleEventChanged(remember { ResumeToggleEffect(s2) })
    val v2 = s2.value
    // Only the flag value is a key, so each change to it cancels and reruns the effect.
    LaunchedEffect(v2, remember(permission, context) { CommonLambdaHolder(permission, context, s3) })
    when (s3.value) {
        is PermissionStatus.Granted -> {
            onGranted()
        }
        is PermissionStatus.Loading -> {
            Box((Modifier.fillMaxSize()), Alignment.Center) {
                LoadingAnimationView.LoadingAnimation()
            }
        }
        is PermissionStatus.Denied -> {
            val denied = s3.value as PermissionStatus.Denied
            Box((Modifier.fillMaxSize()), Alignment.Center) {
                // Example: rationale false and s false gives true; rationale false and s true
                // gives false, the only case where isDenied is false.
                val shouldPass = denied.shouldShowRationale || !s.value
                GetPermissionScreen(shouldPass, permission, getPermission = remember(launcher, permission) { ActionRunner(1, launcher, permission) })
            }
        }
    }
}

/**
 * Returns false when the wrapper chain holds no Activity or no required permission needs a
 * rationale; the first one that does returns true at once.
 */
public fun shouldShowRationale(context: Context, permission: Permission): Boolean {
    var context = context
    var result: Activity? = null
    // Unwrap the context until the hosting activity is found
    while (context is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so it must be tested before stepping to
        // baseContext or the loop would pass it by.
        if (context is Activity) {
            result = context;
            break;
        }
        context = context.baseContext
    }
    result?.let {
        val permissions = MediaUtils.getRequiredPermissions(permission)
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(it, permission)) {
                return true;
            }
        }
    }
    return false;
}
