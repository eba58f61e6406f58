package app.domain.video

import app.data.RemoteDataSource
import app.mapper.CategoryVideosMapper
import cc.r_2
import cc.v_2
import talnetia.data.network.models.response.VideosResponse
import talnetia.viewcallz.model.Categories

class GetCategoriesUseCase(
    private val mainRepository: RemoteDataSource,
    private val categoryVideoMapper: CategoryVideosMapper
) {

    /**
     * Maps the fetched videos response into categories inside the same chain.
     */
    fun execute(): r_2<Categories> = mainRepository.fetchVideos()
        .p(::mapVideosResponse)

    /**
     * Wraps the mapped value so it can be returned from the chaining call.
     */
    private fun mapVideosResponse(response: VideosResponse): v_2<Categories> =
        r_2.t(categoryVideoMapper.map(response))
}
