package app.di

import org.koin.dsl.module
import service.ProfilePictureRemoteDataSourceImpl

internal val ProfilePictureModule = module {
    // factory builds a new data source on every injection; only BaseRemoteImpl comes from the
    // graph.
    factory {
        ProfilePictureRemoteDataSourceImpl(
            baseRemoteImpl = get()
        )
    }
}
