package view.personalize

/*
 * The personalize page's taps that carry no value: back, and opening or dismissing each of the
 * four settings sheets. The value-carrying changes are OnLanguageChanged, OnThemeChanged,
 * OnFontSizeChanged and OnMessageTextSizeChanged.
 */
data object OnBackClick : ActionKind
data object OnLanguageClick : ActionKind
data object OnLanguageSheetDismiss : ActionKind
data object OnThemeClick : ActionKind
data object OnThemeSheetDismiss : ActionKind
data object OnFontSizeClick : ActionKind
data object OnFontSizeSheetDismiss : ActionKind
data object OnMessageTextSizeClick : ActionKind
data object OnMessageTextSizeSheetDismiss : ActionKind
