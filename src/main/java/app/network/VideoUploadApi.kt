package app.network

import cc.r_2
import oh.l_2
import oh.o_2
import oh.q_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.UserProfileResponse
import retrofit2.Response

/**
 * Multipart uploads: a JSON part plus file parts under the same request.
 */
interface VideoUploadApi {
	/**
	 * Attachments are sent as an array, so zero or many files are allowed.
	 */
	@l_2
	@o_2("video-customs")
	fun uploadCustomVideo(@q_2(value = "videoModel") videoCustomModel: RequestBody,
						  @q_2 attachments: Array<MultipartBody.Part>): r_2<Response<CustomVideoResponse>>
	@l_2
	@o_2("client/author-customs/attachment")
	fun uploadAuthorAttachment(@q_2(value = "authorModel") authorModel: RequestBody,
	                           @q_2 attachment: MultipartBody.Part): r_2<Response<UserProfileResponse>>
}
