/*
 * UploadGate backed by the repository: isUploadAllowed returns isFirstRun directly and refresh
 * just calls clearCache, both synchronously.
 */
package app.filesize

import app.data.RemoteDataSource
import app.rx.RxSchedulers

class DefaultUploadGate(
    private val repository: RemoteDataSource,
    private val checkFileSizeUseCase: CheckFileSizeUseCase,
    private val rxSchedulers: RxSchedulers
) : UploadGate {

    override fun isUploadAllowed(): Boolean = repository.isFirstRun()

    override fun refresh() {
        repository.clearCache()
    }
}
