/*
 * The profile picture repository (KoinModuleInitializer's RepositoryDefinitions(16), a factory; built as
 * CreateChatLockSecretCodeBodyContent's kind 28 builds ProfilePictureRepositoryImpl: the media API, the
 * picture cache table, the user repository, the avatar files and the optional network check) and the
 * picture upload the profile setup and profile pages take (UploadCallback, ModuleDefinitions kind 10;
 * ServiceDefinition kind 20 builds ProfilePictureUploader over the repository and the file helpers). The
 * signal key upload the profile setup page runs after it is HomePageUseCasesModule's.
 */
package app.di

import app.messaging2.ProfilePictureUploader
import app.messaging2.UploadCallback
import org.koin.dsl.module
import repository.ProfilePictureRepository
import repository.ProfilePictureRepositoryImpl

val ProfilePictureRepositoryModule = module {
    factory<ProfilePictureRepository> {
        ProfilePictureRepositoryImpl(
            remoteDataSource = get(),
            cacheDataBase = get(),
            userRepository = get(),
            fileCacheManager = get(),
            networkChecker = getOrNull(),
        )
    }
    factory<UploadCallback> { ProfilePictureUploader(profilePictureRepository = get(), fileUtils = get()) }
}
