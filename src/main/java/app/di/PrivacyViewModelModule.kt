/*
 * A factory, so each privacy page gets a fresh view model that loads the settings anew.
 */
package app.di

import org.koin.dsl.module
import view.privacy.PrivacyViewModel

val PrivacyViewModelModule = module {
    factory {
        PrivacyViewModel(
            userRepository = get()
        )
    }
}
