package app.network

import cc.n_2
import cc.r_2
import oh.a_2
import oh.b_2
import oh.f_2
import oh.o_2
import oh.p_2
import oh.s_2
import oh.t_2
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

/**
 * Retrofit-style service for videos; each method maps to one endpoint path relative to the base
 * URL.
 */
interface VideoApi {
	@f_2("videos/{id}") fun getSystemVideo(@s_2(value = "id") videoId: Int): r_2<Response<SystemVideoResponse>>
	@f_2("purchase/videos") fun getPurchasedVideos(@t_2("size") size: Int, @t_2("page") page: Int): r_2<Response<VideoListResponse>>
	@f_2("video-customs/{id}") fun getCustomVideo(@s_2(value = "id") videoId: Int): r_2<Response<CustomVideoResponse>>
	@f_2("author-customs/{authorId}/video-customs") fun getAuthorCustomVideos(@s_2("authorId") authorId: Int): r_2<Response<CustomVideosPageResponse>>
	@f_2("client/author-customs/me") fun getMyAuthorProfile(): r_2<Response<UserProfileResponse>>
	/**
	 * The sort order is fixed in the path, so results always come newest first.
	 */
	@f_2("video-customs/me?sort=createdDate,desc") fun getMyCustomVideos(@t_2("size") size: Int, @t_2("page") page: Int): r_2<Response<CustomVideosPageResponse>>
	@f_2("videos/{id}/link") fun getVideoLink(@s_2(value = "id") id: Int): r_2<Response<VideoLinkResponse>>
	@f_2("categories/videos") fun getVideoCategories(): r_2<Response<VideosResponse>>
	/**
	 * View marking returns a completion-only type, since no body is read back.
	 */
	@p_2("video-customs/{id}/view") fun markCustomVideoViewed(@s_2(value = "id") id: Int): cc.a_2
	@p_2("videos/{id}/view") fun markSystemVideoViewed(@s_2(value = "id") id: Int): cc.a_2
	@b_2("video-customs/{id}") fun deleteCustomVideo(@s_2(value = "id") id: Int): cc.a_2
	@o_2("video-customs/search?sort=createdDate,desc") fun searchCustomVideos(@a_2 body: SearchModel): n_2<Response<CustomVideosPageResponse>>
	@o_2("video/search?sort=createdDate,desc") fun searchSystemVideos(@a_2 body: SearchModel): n_2<Response<VideoListResponse>>
	/**
	 * All four query values are required; the trailing "?" in the path is kept as is.
	 */
	@f_2("video-customs?") fun getCustomVideos(@t_2("size") size: Int,
											   @t_2("page") page: Int,
											   @t_2("sort") sort: String,
											   @t_2("status") status: String): r_2<Response<CustomVideosPageResponse>>

	@f_2("authors/{id}/videos?") fun getAuthorVideos(@s_2(value = "id") authorId: Int): r_2<Response<VideoListResponse>>
	@o_2("client/author-customs") fun saveAuthorProfile(@a_2 model: SaveProfileRequest): r_2<Response<UserProfileResponse>>
	@f_2("video-customs/{id}/link") fun getCustomVideoLink(@s_2(value = "id") id: Int): r_2<Response<VideoLinkResponse>>
	/**
	 * Both sort and sort1 go out under the same "sort" key, so the server receives two sort
	 * parameters in declared order.
	 */
	@f_2("category/{id}/videos") fun getCategoryVideos(@s_2(value = "id") id: Int,
	                                                   @t_2("size") size: Int,
	                                                   @t_2("page") page: Int,
	                                                   @t_2("sort") sort: String,
	                                                   @t_2("sort") sort1: String): r_2<Response<VideoListResponse>>
	/**
	 * Same endpoint as AuthApi.authenticateGoogleToken; both post a TokenDataModel.
	 */
	@o_2("authenticate/google")
	fun authenticateWithGoogle(@a_2 tokenDataModel: TokenDataModel): r_2<Response<UserIdTokenResponse>>
}
