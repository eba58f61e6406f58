/*
 * Dagger module for the data layer. It provides one Room database, the DAOs read from it, and a
 * storage repository over those DAOs. It also provides a single DataManagerImpl that combines the
 * network APIs, storage, downloaders, file system, sign-in and video cache proxy, plus the
 * repositories and use cases built on that DataManager. The database, storage repository and
 * DataManager are singletons, so every consumer in the component shares them. FileSystem,
 * RemoteDataSource, the search repository and the DAO providers run again on each injection.
 */
package app.di

import android.content.ContentResolver
import androidx.room.Room
import app.calls.NetworkChecker
import app.data.RemoteDataSource
import app.data.VideoRepositoryImpl
import app.data.database.DatabaseMigrations
import app.data.database.VideoStorageRepository
import app.data.form.FormDataConverter
import download.rx.RxDownloader
import download.rx.VideoDownloadManager
import provider.MediaScanner
import app.mapper.FileUrlMapper
import app.mapper.LocalVideoCardMapper
import app.mapper.SaveVideoRequestMapper
import app.mapper.SearchResultsMapper
import app.mapper.UserProfileMapper
import app.mapper.VideoContentMapper
import app.network.ApiErrorMapper
import app.network.VideoApi
import app.network.VideoUploadApi
import app.signin.GoogleSignInManager
import app.storage.AppPreferences
import app.storage.AuthTokenResolver
import app.storage.FileSystem
import app.storage.TokenProvider
import app.video.DownloadVideoUseCase
import app.video.dao.DownloadDao
import app.video.dao.LocalContactSource
import app.video.dao.LocalSettingsSource
import app.video.dao.VideoUriDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import proxy.VideoCacheProxy
import talnetia.data.db.AppDatabase
import talnetia.data.storage.FileSystemImpl
import talnetia.viewcallz.App

@Module
class DataModule {

    @Singleton
    @Provides
    fun provideAppDatabase(application: App): AppDatabase {
        // Room applies the registered migrations in sequence, so an older file is carried forward
        // step by step through 1→2, 2→3 and 3→4. No fallback is set, so opening a file whose
        // version has no migration chain makes Room throw rather than drop data. Any schema
        // version bump therefore needs its migration added to this list.
        return Room
            .databaseBuilder(application, AppDatabase::class.java, "videocalls_db")
            .addMigrations(
                DatabaseMigrations.getMigration1To2(),
                DatabaseMigrations.getMigration2To3(),
                DatabaseMigrations.getMigration3To4()
            )
            .build()
    }

    @Singleton
    @Provides
    fun provideVideoRepository(
        networkInterface: VideoApi,
        uploadInterface: VideoUploadApi,
        databaseAgent: VideoStorageRepository,
        videoDownloadManager: VideoDownloadManager,
        rxDownloader: RxDownloader,
        fileSystem: FileSystem,
        googleAuthManager: GoogleSignInManager,
        httpProxyCacheServer: VideoCacheProxy
    ): app.data.DataManager {
        // Singleton: RemoteDataSource, the search repository and CallModule's contact repository
        // all receive this one DataManagerImpl. Arguments are positional and must follow the
        // constructor's order.
        return app.data.DataManagerImpl(
            networkInterface,
            uploadInterface,
            databaseAgent,
            videoDownloadManager,
            rxDownloader,
            fileSystem,
            googleAuthManager,
            httpProxyCacheServer
        )
    }

    @Singleton
    @Provides
    fun provideDatabaseAgent(
        serverVideoDao: DownloadDao,
        phoneVideoDao: LocalContactSource,
        localVideoDao: LocalSettingsSource,
        videoUriDao: VideoUriDao
    ): VideoStorageRepository {
        // The positional order is DownloadDao, LocalContactSource, LocalSettingsSource,
        // VideoUriDao. These come from getDownloadDao, getTokenDao, getPurchaseDao and getUserDao
        // below.
        return VideoStorageRepository(
            serverVideoDao,
            phoneVideoDao,
            localVideoDao,
            videoUriDao
        )
    }

    @Provides
    fun provideNetworkVideoSource(
        repository: RemoteDataSource,
        networkManager: NetworkChecker,
        rxSchedulers: app.rx.RxSchedulers
    ): DownloadVideoUseCase {
        return DownloadVideoUseCase(
            repository,
            networkManager,
            rxSchedulers
        )
    }

    @Provides
    fun provideFileSystem(
        app: App,
        contentResolver: ContentResolver,
        sharedPreference: AppPreferences,
        systemMediaScanner: MediaScanner
    ): FileSystem {
        // Unscoped, so each FileSystem request builds a new FileSystemImpl, including the one
        // inside AuthTokenResolver. Only the DataManager's copy lives as long as the component.
        return FileSystemImpl(
            app = app,
            contentResolver = contentResolver,
            sharedPreference = sharedPreference,
            systemMediaScanner = systemMediaScanner
        )
    }

    @Provides
    fun provideLocalVideoDao(appDatabase: AppDatabase): LocalSettingsSource {
        return appDatabase.getPurchaseDao()
    }

    /**
     * The provider and DAO names differ here; the binding is defined by the return type, which is
     * LocalContactSource from getTokenDao().
     */
    @Provides
    fun providePhoneVideoDao(appDatabase: AppDatabase): LocalContactSource {
        return appDatabase.getTokenDao()
    }

    @Provides
    fun provideSearchRepository(
        dataDelegate: app.data.DataManager,
        responseManager: ApiErrorMapper,
        searchMapper: SearchResultsMapper
    ): app.search.SearchRepository {
        return app.search.SearchRepositoryImpl(dataDelegate, responseManager, searchMapper)
    }

    @Provides
    fun provideServerVideoDao(appDatabase: AppDatabase): DownloadDao {
        return appDatabase.getDownloadDao()
    }

    @Provides
    fun provideFileSystemGateway(fileSystem: FileSystem): TokenProvider {
        return AuthTokenResolver(fileSystem)
    }

    @Provides
    fun provideMainRepository(
        dataManager: app.data.DataManager,
        mapper: LocalVideoCardMapper,
        serverVideoMapper: VideoContentMapper,
        saveProfileRequestMapper: UserProfileMapper,
        saveVideoMapper: SaveVideoRequestMapper,
        formDataConverter: FormDataConverter,
        responseManager: ApiErrorMapper,
        linkMapper: FileUrlMapper
    ): RemoteDataSource {
        // Named arguments keep this call correct if the VideoRepositoryImpl constructor reorders
        // its parameters. saveProfileMapper receives the UserProfileMapper binding.
        return VideoRepositoryImpl(
            dataManager = dataManager,
            mapper = mapper,
            serverVideoMapper = serverVideoMapper,
            saveProfileMapper =saveProfileRequestMapper,
            saveVideoMapper = saveVideoMapper,
            formDataConverter =  formDataConverter,
            responseManager =  responseManager,
            linkMapper = linkMapper
        )
    }

    @Provides
    fun provideVideoUriDao(appDatabase: AppDatabase): VideoUriDao {
        return appDatabase.getUserDao()
    }

}
