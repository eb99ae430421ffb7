/*
 * Renders an incoming-call card: a header row with the caller's avatar, a resolved display name
 * and a one-line description, and below it a row with two equal-width action buttons. Every value
 * comes from the constructor and is only read, so the card keeps no state of its own. Each button
 * simply forwards its click to the lambda it was given.
 */
package view.incomingCall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource as localizedString
import resources.Res
import resources.label_unknown
import app.util.toDisplayNameOrNull
import view.component.CustomWeightedText
import app.compose.providers.Dimens

internal class IncomingCallCardContent(
    private val name: String,
    private val number: String,
    private val description: String,
    private val primaryLabel: String,
    private val primaryIcon: DrawableResource,
    private val primaryOnClick: () -> Unit,
    private val secondaryLabel: String,
    private val secondaryIcon: DrawableResource,
    private val secondaryOnClick: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Compose runs this body on every recomposition of the caller, and each run reads the same
     * immutable fields.
     */
    @Composable
    override fun invoke() {
        // The outer column stacks the header row, a spacer and the button row from the top, each
        // filling the width inside the content padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // number is the caller's id (or photo URL) the avatar loads.
                CallerAvatar(
                    photoUrl = number,
                    name = name,
                    modifier = Modifier.size(58.dp)
                )

                // The spacer sits between the fixed 58 dp avatar and the text column so the text
                // doesn't touch the avatar.
                Spacer(modifier = Modifier.width(Dimens.smallSpacing))

                // weight(1f) gives the text column all the row width left after the avatar and
                // spacer, so long text is ellipsized instead of pushing past the card edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back to the "unknown" label when no display name can be resolved or it is empty
                    CustomWeightedText(
                        text = toDisplayNameOrNull(name)?.ifEmpty { localizedString(Res.string.label_unknown) }
                            ?: localizedString(Res.string.label_unknown),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f, fill = false)
                    )

                    // A fixed 4 dp gap separates the name from the description, independent of the
                    // Dimens spacing values.
                    Spacer(Modifier.height(4.dp))

                    // The description uses onSurface at 55% alpha, so it reads dimmer than the
                    // bold primary-coloured name above it.
                    CustomWeightedText(
                        text = description,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            Spacer(Modifier.height(Dimens.smallSpacing))

            // Both buttons use weight(1f), so they split the width left after the itemSpacing gap
            // evenly. For example, a 300 dp row with an 8 dp gap gives each button 146 dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // The primary action is tinted with avatarBackground and the secondary with
                // cardColor, which sets the two buttons apart visually.
                IncomingActionButton(
                    label = primaryLabel,
                    icon = primaryIcon,
                    color = avatarBackground,
                    onClick = primaryOnClick,
                    modifier = Modifier.weight(1f)
                )
                // The secondary button is laid out second, so it appears after the primary button
                // in layout order.
                IncomingActionButton(
                    label = secondaryLabel,
                    icon = secondaryIcon,
                    color = cardColor,
                    onClick = secondaryOnClick,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
