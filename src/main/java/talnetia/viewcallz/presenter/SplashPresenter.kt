/*
 * Gates app start on license acceptance, then picks the first screen from the stored first-launch
 * flag. Accepting the license stores that acceptance and runs navigation again. onLaunchComplete
 * clears the first-launch flag, so later navigation takes the blank-screen branch.
 */
package talnetia.viewcallz.presenter

import app.data.DataManager
import app.mvp.view.LoadingView
import moxy.InjectViewState

@InjectViewState
class SplashPresenter(
        private val dataManager: DataManager
) : BasePresenter<LoadingView>() {

    override fun attachView(view: LoadingView) {
        super.attachView(view)
        checkLicense()
    }

    private fun checkLicense() {
        if (dataManager.isLicenseAccepted()) {
            navigate()
        } else {
            // Without acceptance, no navigation happens until onLicenseAccepted is called.
            viewState.showRetryScreen()
        }
    }

    private fun navigate() {
        if (dataManager.isFirstLaunch()) {
            viewState.hideLoadingScreen()
        } else {
            viewState.showBlankScreen()
        }
    }

    fun onLicenseAccepted() {
        dataManager.acceptLicense()
        viewState.showLoadingScreen()
        navigate()
    }

    fun onRetry() {
        viewState.showLoadingScreen()
        // Shows the loading screen and closes the activity in the same call; nothing is retried
        // here.
        viewState.closeActivity()
    }

    fun onLaunchComplete() {
        dataManager.markFirstLaunchDone()
        viewState.showBlankScreen()
    }
}
