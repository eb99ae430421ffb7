/*
 * Pairs the light-theme and dark-theme avatar colours of one palette row.
 */
package app.ui.avatar

public data class AvatarFallbackPaletteRow(public val light: AvatarFallbackPair, public val dark: AvatarFallbackPair)
{
}
