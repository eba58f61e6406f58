/*
 * Wires the main activity's presenter. DefaultUploadGate is built from the remote source, a
 * file-size check and RxSchedulers, then passed into MainPresenter together with the pricing
 * handler and ResourceManager.
 */
package app.di

import app.data.RemoteDataSource
import app.filesize.CheckFileSizeUseCase
import app.filesize.DefaultUploadGate
import app.filesize.UploadGate
import app.rx.RxSchedulers
import app.storage.FileSystem
import dagger.Module
import dagger.Provides
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.MainPresenter
import talnetia.viewcallz.system.ResourceManager

/**
 * Модулю зависимостей Dagger для Main активити
 */

@Module
class MainModule {

    /**
     * HomeModule declares the same UploadGate and CheckFileSizeUseCase bindings; Dagger accepts
     * this because the two modules sit in sibling subcomponents, never in the same graph.
     */
    @Provides
    fun provideMainInteractor(
        videoRepository: RemoteDataSource,
        checkFileSizeUseCase: CheckFileSizeUseCase,
        rxSchedulers: RxSchedulers,
    ): UploadGate {
        return DefaultUploadGate(
            repository = videoRepository,
            checkFileSizeUseCase = checkFileSizeUseCase,
            rxSchedulers = rxSchedulers,
        )
    }

    @Provides
    fun provideMainPresenter(
        mainInteractor: UploadGate,
        pricingPlanHandler: PricingPlanHandler,
        resourceManager: ResourceManager,
        rxSchedulers: RxSchedulers,
    ): MainPresenter {
        return MainPresenter(
            interactor = mainInteractor,
            pricingPlanHandler = pricingPlanHandler,
            resourceManager = resourceManager,
            rxSchedulers = rxSchedulers,
        )
    }

    /**
     * These bounds must be changed here and in HomeModule together for both screens to check files
     * alike.
     */
    @Provides
    fun provideCheckFileSizeUseCase(fileSystem: FileSystem): CheckFileSizeUseCase {
        return CheckFileSizeUseCase(
            fileSystem = fileSystem,
            minSize = 1.0,
            maxSize = 50.0,
        )
    }

}
