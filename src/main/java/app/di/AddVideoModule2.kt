/*
 * Wires the add-local-video screen for Dagger: the edit interactor is built from the remote data
 * source, bitmap source and schedulers, and the presenter then receives that interactor along with
 * the pricing-plan handler and resource manager.
 */
package app.di

import app.data.RemoteDataSource
import app.domain.edit.EditInteractor
import app.calls.BitmapSource
import app.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import talnetia.domain.interactors.save.SaveInteractorImpl
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter
import talnetia.viewcallz.system.ResourceManager

@Module
class AddVideoModule2 {

    /**
     * Thread choice for the interactor's streams comes from the injected RxSchedulers, not from
     * SaveInteractorImpl itself.
     */
    @Provides
    fun provideEditInteractor(
            videoRepository: RemoteDataSource,
            bitmapManager: BitmapSource,
            rxSchedulers: RxSchedulers
    ): EditInteractor =
            SaveInteractorImpl(videoRepository, bitmapManager, rxSchedulers)

    /**
     * This binding is unscoped, like the interactor binding above, so Dagger builds a fresh
     * presenter, and a fresh interactor for it, on each injection.
     */
    @Provides
    fun provideAddLocalVideoPresenter(
            editInteractor: EditInteractor,
            pricingPlanHandler: PricingPlanHandler,
            resourceManager: ResourceManager
    ): AddLocalVideoPresenter =
            AddLocalVideoPresenter(
                    editInteractor,
                    pricingPlanHandler,
                    resourceManager
            )
}
