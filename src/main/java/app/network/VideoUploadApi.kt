/*
 * Multipart upload endpoints. Each one sends a serialized model part alongside file parts.
 */
package app.network

import io.reactivex.Single
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import okhttp3.RequestBody
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.UserProfileResponse
import retrofit2.Response

interface VideoUploadApi {
	/**
	 * The model part is named "videoModel". Each attachment part carries its own name and headers,
	 * so the array may hold any number of files.
	 */
	@Multipart
	@POST("video-customs")
	fun uploadCustomVideo(@Part(value = "videoModel") videoCustomModel: RequestBody,
						  @Part attachments: Array<MultipartBody.Part>): Single<Response<CustomVideoResponse>>
	/**
	 * Sends exactly one attachment next to the "authorModel" part.
	 */
	@Multipart
	@POST("client/author-customs/attachment")
	fun uploadAuthorAttachment(@Part(value = "authorModel") authorModel: RequestBody,
	                           @Part attachment: MultipartBody.Part): Single<Response<UserProfileResponse>>
}
