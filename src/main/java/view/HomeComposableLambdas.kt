/*
 * Wraps five fixed composable bodies in one callable class and picks the body by the id given at
 * construction. The companion holds one shared instance per id, so callers always reuse the same
 * lambda objects. Ids 0 and 3 draw the same spacer, and ids 1 and 2 draw labels from AppUtils
 * string ids.
 */
package view

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import app.home.resources.ResourceKeys
import app.core.AppUtils
import view.component.CustomTexts
import view.component.SpacerComposable

// Cases 0 and 3 receive a LazyItemScope, the others a RowScope.
internal class HomeComposableLambdas(private val id: Int) : (Any, Composer, Int) -> Unit {
  override operator fun invoke(
    p1: Any,
    p2: Composer,
    p3: Int,
  ) {
    // Only ids 0 to 3 have their own branch. Any other id, including the 4 used by the companion,
    // draws the resource button label in the theme's primary color.
    when (id) {
      0 -> SpacerComposable(modifier = null, composer = p2, changed = 0, changed1 = 3)
      1 -> {
        CustomTexts.customStringText(AppUtils.stringResource(AppUtils.getFirstButtonText(), p2, 0),
          null, 0L, 0L, null, 0L, null, 0L, 0, 0, null, null, p2, 0, 0, 4094)
      }

      2 -> CustomTexts.customStringText(AppUtils.stringResource(AppUtils.getSecondButtonText(), p2, 0),
        null, 0L, 0L, null, 0L, null, 0L, 0, 0, null, null, p2, 0, 0, 4094)

      3 -> SpacerComposable(modifier = null, composer = p2, changed = 0, changed1 = 3)
      else -> CustomTexts.customStringText(AppUtils.stringResource(ResourceKeys.buttonText.value, p2, 0), null,
        MaterialTheme.colorScheme.primary, 0L, null, 0L, null, 0L, 0, 0, null, null, p2, 0, 0, 4090)
    }
  }

  companion object {
    internal val callsItemLambda: HomeComposableLambdas = HomeComposableLambdas(0)

    internal val homeItemLambda: HomeComposableLambdas = HomeComposableLambdas(3)

    internal val homeTextButtonLambda: HomeComposableLambdas = HomeComposableLambdas(1)

    internal val homeTextButtonSecondLambda: HomeComposableLambdas = HomeComposableLambdas(2)

    internal val homeTextButtonThirdLambda: HomeComposableLambdas = HomeComposableLambdas(4)
  }
}
