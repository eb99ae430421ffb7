package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import org.koin.core.parameter.ParametersHolder

/** Koin parameters holding the entry's SavedStateHandle (rebuilt from its arguments), for koinViewModel. */
@Composable
fun rememberEntryParameters(entry: NavBackStackEntry): () -> ParametersHolder =
    remember(entry) { { NavEntryArgsProvider(entry, 0)() as ParametersHolder } }
