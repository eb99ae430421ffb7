package app.providers2

/** The screens that import the providers from this package get the one ComposeProviders object. */
typealias ComposeProviders = app.compose.providers.ComposeProviders
