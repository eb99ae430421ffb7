@file:JvmName("ThemeDimens")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.compose.providers.LocalDimens
import app.theme2.Dimensions

/** The screen's dimens (ProvideDimens) under the names the screens read them by. */
val dimens: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimens.current

@Composable @ReadOnlyComposable
fun dimens(): Dimensions = LocalDimens.current

@JvmName("dimensNow")
@Composable @ReadOnlyComposable
fun getDimens(): Dimensions = LocalDimens.current

@Composable @ReadOnlyComposable
fun currentDimens(): Dimensions = LocalDimens.current

val appDimens: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimens.current

@Composable @ReadOnlyComposable
fun appDimens(): Dimensions = LocalDimens.current

@Composable @ReadOnlyComposable
fun dimensions(): Dimensions = LocalDimens.current

val spacing: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimens.current

@Composable @ReadOnlyComposable
fun spacing(): Dimensions = LocalDimens.current

val MaterialTheme.spacing: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimens.current
