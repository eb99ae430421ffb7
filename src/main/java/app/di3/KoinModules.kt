package app.di3

import app.di.AppStateModule
import app.di.ApplicationContextModule
import app.di.ApplicationModule
import app.di.AuthViewModelModule
import app.di.CallModule
import app.di.CallProduceAckResponseCompanion
import app.di.ChatModule
import app.di.ContactModule
import app.di.DefaultsModule
import app.di.NetworkModule
import app.di.NetworkModule2
import app.di.NetworkModules
import app.di.ProfilePictureModule
import app.di.RepositoryModule
import app.di.SharedModule
import app.di.SignalModule
import app.di.StorageModule
import app.di.UserModule
import app.di.ViewModelModule
import app.di2.KtorKoinConfigLambda
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/**
 * appModules refers to the same list as allModules, so they always match. allModules holds two
 * modules built from KtorKoinConfigLambda, one through CoreModule.miscModule with 24 and one
 * inline with 23. A definition resolves only once the module holding it is loaded.
 */
internal object KoinModules {
    /**
     * List containing the main application modules.
     */
    val allModules = 
        listOf(
            CoreModule.miscModule,
            DefaultsModule.module,
            ApplicationContextModule.module,
            ProfilePictureModule,
            CallProduceAckResponseCompanion.module,
            module(moduleDeclaration = KtorKoinConfigLambda(23) as ModuleDeclaration),
            ApplicationModule.module,
            UserModule.module,
            ViewModelModule.module,
            CallModule.module,
            NetworkModules.networkModule,
            RepositoryModule.module,
            AppStateModule
        )

    /**
     * List containing only the main application modules for Koin.
     */
    val appModules = allModules

    /**
     * List containing secondary modules for Koin.
     */
    val secondaryModules = 
        listOf(
            SharedModule.module,
            NetworkModule.networkModule,
            StorageModule,
            ContactModule.module,
            SignalModule.module,
            ChatModule.chatModule,
            AuthViewModelModule.module,
            NetworkModule2.module
        )
}
