/*
 * Fetches the videos response from the remote data source and turns it into Categories with the
 * mapper, as a single Single, without choosing any schedulers.
 */
package app.domain.video

import app.data.RemoteDataSource
import app.mapper.CategoryVideosMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import talnetia.data.network.models.response.VideosResponse
import talnetia.viewcallz.model.Categories

class GetCategoriesUseCase(
    private val mainRepository: RemoteDataSource,
    private val categoryVideoMapper: CategoryVideosMapper
) {

    fun execute(): Single<Categories> = mainRepository.fetchVideos()
        .flatMap(::mapVideosResponse)

    /**
     * An exception from the mapper here fails the returned Single.
     */
    private fun mapVideosResponse(response: VideosResponse): SingleSource<Categories> =
        Single.just(categoryVideoMapper.map(response))
}
