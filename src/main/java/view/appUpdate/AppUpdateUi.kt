/*
 * Renders the in-app update screen. AppUpdatePage collects the view model's state and passes
 * install effects to the APK installer. It then lays out a hero status card, a details card and
 * one primary button. Every piece reads the same AppUpdateState. The hero and button test
 * downloadState before isChecking, errorMessage, update and hasChecked, while the details card
 * looks only at errorMessage and update. User taps go back as AppUpdateAction intents through
 * handleIntent, and the state the view model emits next drives the following recomposition.
 */
package view.appUpdate

import app.startup2.InstallStatus
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CloudDownload
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import common.CollectEffect
import org.jetbrains.compose.resources.stringResource as localizedString
import view.component.CustomWeightedText as AppText
import app.navigation.UseEffect
import app.install.ApkInstaller
import locale.directionalText
import app.util2.getAppLayoutDirection
import resources.Strings
import app.compose.providers.Dimens

val AppAccentColor = Color(0xFF168EFB)
val AppSuccessColor = Color(0xFF2E9E56)
val AppCardShape = RoundedCornerShape(16.dp)
/**
 * HeroRingSize is 12dp larger than HeroCircleSize, so the progress ring drawn around the tinted
 * circle leaves a 6dp gap on each side.
 */
val HeroRingSize = 64.dp
val HeroCircleSize = 52.dp

/**
 * The view model and installer default to Koin-provided instances, so callers normally pass
 * nothing; tests or previews can supply their own.
 */
@Composable
fun AppUpdatePage(
    viewModel: AppUpdatePageViewModel = koinViewModel(),
    installer: ApkInstaller = koinInject(),
) {
    // collectAsState recomposes the page each time uiState emits, so every child below sees one
    // consistent snapshot of the state.
    val state by viewModel.uiState.collectAsState()
    viewModel.events.UseEffect()
    // Each downloaded APK the view model asks to install is handed straight to the installer, but
    // only while this page is composed.
    CollectEffect(viewModel.effects) { effect -> if (effect is InstallApk) InstallResultCollector(installer)(effect) }
    // The direction from getAppLayoutDirection applies to everything composed below. Start and End
    // alignments, and the order of Row children, follow it rather than the platform default.
    CompositionLocalProvider(LocalLayoutDirection provides getAppLayoutDirection()) {
        AppUpdateContent(state = state, viewModel = viewModel)
    }
}

@Composable
private fun AppUpdateContent(state: AppUpdateState, viewModel: AppUpdatePageViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.large),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        UpdateHero(state)

        Spacer(Modifier.height(Dimens.large))

        UpdateDetailsCard(state)

        Spacer(Modifier.height(Dimens.large))

        // The update-now branch of PrimaryButton reaches StartDownload through its onOpenSettings
        // parameter; the other three callbacks map one-to-one to their actions.
        PrimaryButton(
            state = state,
            onCheck = { viewModel.handleIntent(AppUpdateAction.CheckForUpdate) },
            onOpenSettings = { viewModel.handleIntent(AppUpdateAction.StartDownload) },
            onInstall = { viewModel.handleIntent(AppUpdateAction.Install) },
            onRetry = { viewModel.handleIntent(AppUpdateAction.RetryDownload) },
        )
    }
}

@Composable
fun UpdateHero(state: AppUpdateState) {
    val status = state.downloadState
    val checking = state.isChecking
    val progress = state.downloadProgress
    val error = state.errorMessage
    val update = state.update

    // Pick a single icon + accent colour per state.
    val (icon, iconTint, ringTint) = when {
        // Download statuses are tested first, so an active download or verification keeps its own
        // icon even if errorMessage or an older update result is also set.
        status == InstallStatus.Downloading ->
            Triple(Icons.Rounded.CloudDownload, AppAccentColor, AppAccentColor.copy(alpha = 0.12f))

        status == InstallStatus.Verifying ->
            Triple(Icons.Rounded.SystemUpdate, AppAccentColor, AppAccentColor.copy(alpha = 0.12f))

        status == InstallStatus.ReadyToInstall ->
            Triple(Icons.Rounded.CheckCircle, AppSuccessColor, AppSuccessColor.copy(alpha = 0.14f))

        // Any error message selects the error look unless a download status above matched first.
        // For example, ReadyToInstall with a stale error still shows the success icon.
        status == InstallStatus.Failed || error != null ->
            Triple(Icons.Rounded.ErrorOutline, MaterialTheme.colorScheme.error, MaterialTheme.colorScheme.error.copy(alpha = 0.12f))

        update?.updateAvailable == true ->
            Triple(Icons.Rounded.SystemUpdate, AppAccentColor, AppAccentColor.copy(alpha = 0.12f))

        // With no update available and no error, a finished check shows the green check mark;
        // before any check, the default update icon is used.
        state.hasChecked ->
            Triple(Icons.Rounded.CheckCircle, AppSuccessColor, AppSuccessColor.copy(alpha = 0.14f))

        else ->
            Triple(Icons.Rounded.SystemUpdate, AppAccentColor, AppAccentColor.copy(alpha = 0.12f))
    }

    val title = when {
        status == InstallStatus.Downloading -> localizedString(Strings.updateDownloading)
        status == InstallStatus.Verifying -> localizedString(Strings.updateVerifying)
        status == InstallStatus.ReadyToInstall -> localizedString(Strings.updateReadyToInstall)
        status == InstallStatus.Failed -> localizedString(Strings.updateFailed)
        // isChecking ranks below the download statuses but above the error. A new check therefore
        // replaces a previous check-failed title, while a running download keeps its title.
        checking -> localizedString(Strings.updateChecking)
        error != null -> localizedString(Strings.updateCheckFailed)
        update?.updateAvailable == true -> localizedString(Strings.newVersionAvailable)
        state.hasChecked -> localizedString(Strings.alreadyLatestVersion)
        else -> localizedString(Strings.appUpdateTitle)
    }

    // Download ring → arc fill; ready to install ⇒ full ring; anything else ⇒ empty.
    val ringTarget = when (status) {
        // progress is a 0–100 integer. For example, 45 becomes 0.45 of the ring, and any value
        // outside the range is clamped, so 130 draws a full ring.
        InstallStatus.Downloading -> (progress / 100f).coerceIn(0f, 1f)
        InstallStatus.ReadyToInstall -> 1f
        else -> 0f
    }
    // Each new target glides over 250 ms instead of jumping, so coarse progress steps and the
    // switch to ReadyToInstall (target 1) look smooth.
    val animatedRing = animateFloatAsState(
        targetValue = ringTarget,
        animationSpec = tween(durationMillis = 250),
        label = "updateHeroRing",
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, AppCardShape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f), AppCardShape)
            .padding(Dimens.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Hero ring: progress arc while downloading or ready to install,
        // indeterminate spinner while verifying.
        Box(
            modifier = Modifier.size(HeroRingSize),
            contentAlignment = Alignment.Center,
        ) {
            // The tinted circle is drawn first; the ring composed after it in the same Box is
            // drawn on top of it, centred around it.
            Box(
                modifier = Modifier
                    .size(HeroCircleSize)
                    .background(ringTint, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                when {
                    // A running check takes the centre over everything else, even during a
                    // download, so the percentage text appears only when no check is in progress.
                    checking -> CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = iconTint,
                        strokeWidth = 2.5.dp,
                    )

                    status == InstallStatus.Downloading -> AppText(
                        text = directionalText(localizedString(Strings.percentFormat, progress)),
                        color = iconTint,
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                    )

                    else -> Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = iconTint,
                    )
                }
            }

            // Only these three statuses draw a ring. Other states draw none, so their 0 target is
            // never visible.
            when (status) {
                InstallStatus.Downloading, InstallStatus.ReadyToInstall -> CircularProgressIndicator(
                    progress = { animatedRing.value },
                    modifier = Modifier.size(HeroRingSize),
                    color = iconTint,
                    strokeWidth = 2.5.dp,
                    trackColor = iconTint.copy(alpha = 0.14f),
                )

                // With no progress lambda the indicator is indeterminate and keeps spinning until
                // verification ends.
                InstallStatus.Verifying -> CircularProgressIndicator(
                    modifier = Modifier.size(HeroRingSize),
                    color = iconTint,
                    strokeWidth = 2.5.dp,
                    trackColor = iconTint.copy(alpha = 0.14f),
                )

                else -> {}
            }
        }

        Spacer(Modifier.height(Dimens.large))

        AppText(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(Dimens.small))

        // Version chips
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        ) {
            // The current-version chip is always shown; its label is the localized prefix, a
            // space, then the raw currentVersion.
            SoftChip(text = localizedString(Strings.currentVersion) + " " + state.currentVersion, bg = AppAccentColor.copy(alpha = 0.10f), contentColor = AppAccentColor)
            // The new-version chip needs both an available update and a non-blank versionName, so
            // an update without a name shows only the current chip.
            if (update != null && update.updateAvailable && !update.versionName.isBlank()) {
                SoftChip(text = localizedString(Strings.newVersion) + " " + update.versionName, bg = AppSuccessColor.copy(alpha = 0.12f), contentColor = AppSuccessColor)
            }
        }

        // While downloading, the percentage appears twice: as text in the circle and again in this
        // strip with a linear bar.
        if (status == InstallStatus.Downloading) {
            Spacer(Modifier.height(Dimens.large))
            DownloadProgressStrip(progress)
        }
    }
}

@Composable
fun DownloadProgressStrip(progress: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppAccentColor.copy(alpha = 0.06f), RoundedCornerShape(12.dp))
            .padding(horizontal = Dimens.large, vertical = Dimens.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = localizedString(Strings.updateDownloading),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            AppText(
                text = directionalText(localizedString(Strings.percentFormat, progress)),
                color = AppAccentColor,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            )
        }
        Spacer(Modifier.height(Dimens.small))
        // The visible track comes from the rounded background modifier and trackColor is
        // transparent, so the bar's rounded pill shape comes only from that background.
        LinearProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(AppAccentColor.copy(alpha = 0.12f), RoundedCornerShape(50)),
            color = AppAccentColor,
            trackColor = Color.Transparent,
        )
    }
}

@Composable
fun SoftChip(text: String, bg: Color, contentColor: Color) {
    // RoundedCornerShape(50) means 50 percent corners, which makes the chip a pill whatever its
    // height.
    Box(
        modifier = Modifier
            .background(bg, RoundedCornerShape(50))
            .padding(horizontal = Dimens.medium, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Chip text stays on one line and is cut with an ellipsis when the row runs out of room.
        AppText(
            text = text,
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}

@Composable
fun UpdateDetailsCard(state: AppUpdateState) {
    val update = state.update
    val error = state.errorMessage
    // Error detail takes priority over the update details.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, AppCardShape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f), AppCardShape)
            .padding(Dimens.large),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        if (error != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.error.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                    .padding(Dimens.large),
                horizontalArrangement = Arrangement.spacedBy(Dimens.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.ErrorOutline,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.error,
                )
                AppText(
                    text = error,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            // Leaving the Column content lambda early skips everything below, so no update rows
            // are composed while an error is present.
            return@Column
        }

        // The else branch also covers a null update, so the already-latest text appears even
        // before any check has run.
        if (update != null && update.updateAvailable) {
            // A blank versionName is shown as "-" so the row never has an empty value.
            InfoRow(label = localizedString(Strings.newVersion), value = update.versionName.ifBlank { "-" })
            SoftDivider()
            InfoRow(label = "versionCode", value = update.versionCode.toString())
            // Sizes of zero or less get no row, so formatUpdateFileSize's own "0 B" case is never
            // shown from here.
            if (update.fileSizeBytes > 0) {
                SoftDivider()
                InfoRow(label = localizedString(Strings.fileSize), value = formatUpdateFileSize(update.fileSizeBytes))
            }
            // Checksum rows set ellipsize, so InfoRow shortens them and uses a monospace font.
            if (!update.sha256.isNullOrBlank()) {
                SoftDivider()
                InfoRow(label = localizedString(Strings.fileSha256), value = update.sha256!!, ellipsize = true)
            }
            // Also show the APK signing certificate fingerprint when the server provides it.
            if (!update.apkSignatureSha256.isNullOrBlank()) {
                SoftDivider()
                InfoRow(label = localizedString(Strings.signatureSha256), value = update.apkSignatureSha256!!, ellipsize = true)
            }
            // The mandatory badge and release notes sit after the info rows, each separated by a
            // large spacer instead of a divider.
            if (update.isMandatory) {
                Spacer(Modifier.height(Dimens.large))
                MandatoryBadge()
            }
            if (!update.releaseNotes.isBlank()) {
                Spacer(Modifier.height(Dimens.large))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f), RoundedCornerShape(12.dp))
                        .padding(Dimens.large),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    AppText(
                        text = localizedString(Strings.releaseNotes),
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Spacer(Modifier.height(Dimens.small))
                    AppText(
                        text = update.releaseNotes,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 18.sp,
                    )
                }
            }
        } else {
            AppText(
                text = localizedString(Strings.alreadyLatestVersion),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimens.small),
            )
        }
    }
}

@Composable
fun InfoRow(label: String, value: String, ellipsize: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = label,
            modifier = Modifier.padding(end = Dimens.medium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        // The shortened form needs ellipsize and more than 24 characters. For example, a
        // 64-character hex digest becomes 10 + "…" + 10 = 21 characters, while a 24-character
        // value is shown whole.
        AppText(
            // Long values keep only their first and last 10 characters.
            text = if (ellipsize && value.length > 24) value.take(10) + "…" + value.takeLast(10) else value,
            modifier = Modifier.weight(1f, fill = false),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Medium,
                fontFamily = if (ellipsize) FontFamily.Monospace else FontFamily.Default,
            ),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun MandatoryBadge() {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.error.copy(alpha = 0.1f), RoundedCornerShape(50))
            .padding(horizontal = Dimens.medium, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Rounded.PriorityHigh,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        AppText(
            text = localizedString(Strings.updateMandatory),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.error,
        )
    }
}

@Composable
fun PrimaryButton(
    state: AppUpdateState,
    onCheck: () -> Unit,
    onOpenSettings: () -> Unit,
    onInstall: () -> Unit,
    onRetry: () -> Unit,
) {
    val status = state.downloadState
    val checking = state.isChecking
    val update = state.update
    // Download results come first. For example, Failed shows retry even if update is null. A
    // running check forces the check label even when an update is known, and only a known
    // available update with no check running offers update-now.
    val (label, bg, action) = when {
        status == InstallStatus.ReadyToInstall -> Triple(localizedString(Strings.installNow), AppSuccessColor, onInstall)
        status == InstallStatus.Failed -> Triple(localizedString(Strings.retryDownload), MaterialTheme.colorScheme.error, onRetry)
        update == null || !update.updateAvailable || checking -> Triple(localizedString(Strings.checkForUpdates), AppAccentColor, onCheck)
        else -> Triple(localizedString(Strings.updateNow), AppAccentColor, onOpenSettings)
    }
    Button(
        onClick = action,
        enabled = !(checking || status == InstallStatus.Downloading || status == InstallStatus.Verifying),
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = bg,
            contentColor = Color.White,
            disabledContainerColor = bg.copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.85f),
        ),
    ) {
        AppText(text = label)
    }
}

@Composable
fun SoftDivider() {
    // Thin divider in the outline-variant colour at 40 percent alpha, placed between InfoRow
    // entries.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
}

/**
 * Uses 1024-based units. For example, 1023 bytes gives "1023 B", 1536 gives "1.5 KB", and
 * 1,500,000 is about 1.43 MB, which formatDecimal cuts to "1.4 MB".
 */
private fun formatUpdateFileSize(bytes: Long): String {
    if (bytes <= 0) return "0 B"
    val kb = 1024.0
    val mb = kb * 1024
    val gb = mb * 1024
    val size = bytes.toDouble()
    return when {
        // Units are tested from largest down, so the first threshold the size reaches picks the
        // unit, and the value passed to formatDecimal is always at least 1.
        size >= gb -> "${formatDecimal(size / gb)} GB"
        size >= mb -> "${formatDecimal(size / mb)} MB"
        size >= kb -> "${formatDecimal(size / kb)} KB"
        else -> "$bytes B"
    }
}

fun formatDecimal(value: Double): String {
    // Rounds toward zero to one decimal place rather than to nearest, so the shown size never
    // exceeds the real one. For example, 1.5 becomes 15 tenths, giving "1.5", while 2.0 gives
    // "2" because a zero fraction is dropped. The digits come from the whole tenths, as the
    // fraction of a double (1.2 - 1 is 0.1999…) would lose one.
    val tenths = (value * 10).toLong()
    val whole = tenths / 10
    val frac = tenths % 10
    // From formatUpdateFileSize the value is at least 1, so whole is never 0 there. A result such
    // as 1.0 KB comes out as "1 KB".
    return if (frac == 0L) "$whole" else "$whole.$frac"
}
