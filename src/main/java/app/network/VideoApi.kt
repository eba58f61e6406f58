/*
 * Retrofit endpoints for system and custom videos, author profiles and search. Calls return
 * Response wrappers for inspection, except the view and delete calls, which are Completable and
 * report success or failure only. The two search calls are Observable rather than Single.
 */
package app.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import talnetia.data.network.models.TokenDataModel
import talnetia.data.network.models.request.SaveProfileRequest
import talnetia.data.network.models.request.SearchModel
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.UserIdTokenResponse
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.data.network.models.response.VideoLinkResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.response.VideosResponse
import talnetia.data.network.models.search.SystemVideoResponse
import retrofit2.Response

interface VideoApi {
	@GET("videos/{id}") fun getSystemVideo(@Path(value = "id") videoId: Int): Single<Response<SystemVideoResponse>>
	@GET("purchase/videos") fun getPurchasedVideos(@Query("size") size: Int, @Query("page") page: Int): Single<Response<VideoListResponse>>
	@GET("video-customs/{id}") fun getCustomVideo(@Path(value = "id") videoId: Int): Single<Response<CustomVideoResponse>>
	@GET("author-customs/{authorId}/video-customs") fun getAuthorCustomVideos(@Path("authorId") authorId: Int): Single<Response<CustomVideosPageResponse>>
	@GET("client/author-customs/me") fun getMyAuthorProfile(): Single<Response<UserProfileResponse>>
	/**
	 * The sort order is fixed in the path. size and page are appended as further query parameters.
	 */
	@GET("video-customs/me?sort=createdDate,desc") fun getMyCustomVideos(@Query("size") size: Int, @Query("page") page: Int): Single<Response<CustomVideosPageResponse>>
	@GET("videos/{id}/link") fun getVideoLink(@Path(value = "id") id: Int): Single<Response<VideoLinkResponse>>
	@GET("categories/videos") fun getVideoCategories(): Single<Response<VideosResponse>>
	/**
	 * Both view markers are PUTs with no body and no result payload.
	 */
	@PUT("video-customs/{id}/view") fun markCustomVideoViewed(@Path(value = "id") id: Int): Completable
	@PUT("videos/{id}/view") fun markSystemVideoViewed(@Path(value = "id") id: Int): Completable
	@DELETE("video-customs/{id}") fun deleteCustomVideo(@Path(value = "id") id: Int): Completable
	/**
	 * The body is sent as JSON-like content by whatever converter Retrofit is configured with.
	 * Results are newest first through the fixed sort.
	 */
	@POST("video-customs/search?sort=createdDate,desc") fun searchCustomVideos(@Body body: SearchModel): Observable<Response<CustomVideosPageResponse>>
	@POST("video/search?sort=createdDate,desc") fun searchSystemVideos(@Body body: SearchModel): Observable<Response<VideoListResponse>>
	/**
	 * The trailing "?" has no query of its own. Retrofit appends size, page, sort and status after
	 * it.
	 */
	@GET("video-customs?") fun getCustomVideos(@Query("size") size: Int,
											   @Query("page") page: Int,
											   @Query("sort") sort: String,
											   @Query("status") status: String): Single<Response<CustomVideosPageResponse>>

	/**
	 * Only the author id is sent, with no paging parameters.
	 */
	@GET("authors/{id}/videos?") fun getAuthorVideos(@Path(value = "id") authorId: Int): Single<Response<VideoListResponse>>
	@POST("client/author-customs") fun saveAuthorProfile(@Body model: SaveProfileRequest): Single<Response<UserProfileResponse>>
	@GET("video-customs/{id}/link") fun getCustomVideoLink(@Path(value = "id") id: Int): Single<Response<VideoLinkResponse>>
	/**
	 * Both sort and sort1 are sent under the same "sort" key, so the server receives two sort
	 * parameters in order.
	 */
	@GET("category/{id}/videos") fun getCategoryVideos(@Path(value = "id") id: Int,
	                                                   @Query("size") size: Int,
	                                                   @Query("page") page: Int,
	                                                   @Query("sort") sort: String,
	                                                   @Query("sort") sort1: String): Single<Response<VideoListResponse>>
	/**
	 * This duplicates AuthApi.authenticateGoogleToken on the same endpoint.
	 */
	@POST("authenticate/google")
	fun authenticateWithGoogle(@Body tokenDataModel: TokenDataModel): Single<Response<UserIdTokenResponse>>
}
