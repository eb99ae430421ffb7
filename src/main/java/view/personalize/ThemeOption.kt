/*
 * Pairs the theme value compared against selectedValue with its label resource.
 */
package view.personalize

import org.jetbrains.compose.resources.StringResource

data class ThemeOption(
    val value: String,
    val title: StringResource
)
