/*
 * Fills a dropdown menu column with action items that share one padding taken from the composer's
 * dimension provider. The first item calls pinAction, the second calls muteAction, and a third,
 * present only when showExtraItem is true, calls deleteAction. Items whose icon depends on tint
 * remember their icon lambda under a fixed key, while the others reuse shared lambdas from
 * ComposeLambdaHolder.
 */
package view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.compose.providers.Dimens

internal class ChatListTabMenuContent(
  private val pinAction: () -> Unit,
  private val muteAction: () -> Unit,
  private val showExtraItem: Boolean,
  private val deleteAction: () -> Unit,
  private val tint: Long,
) : (ColumnScope, Composer, Int) -> Unit {
  override operator fun invoke(
    p1: ColumnScope,
    p2: Composer,
    p3: Int,
  ) {
    // The icon is built from tint and remembered under a fixed key, so recompositions reuse the
    // same lambda.
    DropdownMenuItem(text = ComposeLambdaHolder.SwitchRowLambda, onClick = pinAction,
      leadingIcon = rememberComposableLambda(-173288191, true, MenuItemContentOne(tint)),
      contentPadding = PaddingValues(horizontal = Dimens.spacingExtraLarge,
      vertical = Dimens.spacingMedium))
    DropdownMenuItem(text = ComposeLambdaHolder.AvatarLambda,
      onClick = muteAction, leadingIcon = ComposeLambdaHolder.BannerLambda,
      contentPadding = PaddingValues(
        horizontal = Dimens.spacingExtraLarge,
        vertical = Dimens.spacingMedium))
    // When showExtraItem is false the third item is left out of the menu entirely.
    if (showExtraItem) {
      DropdownMenuItem(text = ComposeLambdaHolder.ListItemLambda,
        onClick = deleteAction,
        leadingIcon = rememberComposableLambda(1531217158, true, ChatListMenuIconLambda(tint)),
        contentPadding = PaddingValues(horizontal = Dimens.spacingExtraLarge,
          vertical = Dimens.spacingMedium))
    }
  }
}
