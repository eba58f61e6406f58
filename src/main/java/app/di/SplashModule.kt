/*
 * Supplies the splash presenter, unscoped, built directly on the injected DataManager.
 */
package app.di

import app.data.DataManager
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.SplashPresenter

@Module
class SplashModule {

    @Provides
    fun provideSplashPresenter(delegate: DataManager): SplashPresenter {
        return SplashPresenter(delegate)
    }
}
