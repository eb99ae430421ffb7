/*
 * A shared BoxScope composable lambda that emits no content.
 */
package view.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val CustomTopAppBarLambda: @Composable BoxScope.() -> Unit = {}
