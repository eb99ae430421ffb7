package app.di

import app.api.MediaApi
import org.koin.dsl.module
import service.ProfilePictureRemoteDataSourceImpl

internal val ProfilePictureModule = module {
    // factory builds a new data source on every injection; only BaseRemoteImpl comes from the
    // graph. It is the MediaApi the profile picture repository takes (KoinModuleInitializer's
    // factory<MediaApi>, ServiceDefinitions(19)).
    factory<MediaApi> {
        ProfilePictureRemoteDataSourceImpl(
            baseRemoteImpl = get()
        )
    }
}
