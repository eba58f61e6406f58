/*
 * Turns failed Retrofit responses and thrown errors into model objects that carry error flags,
 * rather than exceptions. Each model type is built reflectively through its no-argument
 * constructor. The HTTP status, or the kind of throwable, decides which flags are set.
 */
package app.network

import java.io.IOException
import base.BaseModel
import base.BaseDataModel
import logging.Logger
import retrofit2.Response

class ApiErrorMapper {

	companion object {
		private const val TOKEN_ERROR_STATUS = 422
	}

	/**
	 * Status codes that are not listed keep the model's default flags. A class that cannot be
	 * instantiated is logged and gives null.
	 */
	private fun <T : BaseDataModel> createErrorModel(status: Int, clazz: Class<T>): T? {
		val model = try {
			clazz.newInstance().apply {
				when (status) {
					503 -> maintenanceError = true
					401 -> {
						authClean = true
						authError = true
					}
					404 -> notFoundError = true
					505 -> versionError = true
					400 -> invalidError = true
					403 -> {
						error = true
						sessionExpired = true
					}
					// With status 422 only tokenError is set.
					TOKEN_ERROR_STATUS -> tokenError = true
					502 -> istBadGatewayError = true
					500 -> internalServerError = true
					// The codes 200 and 201 clear error explicitly.
					200 -> error = false
					201 -> error = false
				}
			}
		} catch (e: Exception) {
			Logger.logException(e)
			null
		}

		return model
	}

	/**
	 * Instantiates clazz; a class that cannot be made gives null. IOException marks a network
	 * error, anything else a server error.
	 */
	fun <T : BaseModel> createErrorFromThrowable(throwable: Throwable, clazz: Class<T>?): T{
		var entity: T? = null

		try {
			val innerClass = clazz?.name?.let { clazz.classLoader?.loadClass(it) }

			val constructor = innerClass

			entity = constructor?.newInstance()
					?.let { it as? T }
					?.apply {
						if (throwable is IOException) {
							networkError = true
						} else {
							serverError = true
						}
					}
		} catch (e: Exception) {
			Logger.logException(e)
		}

		return entity as T
    }

	fun <T : BaseDataModel> resolveResponse(response: Response<T>, classResponseModel: Class<T>): T {
		var res: T? = response.body()

		// A present body is returned as is. Otherwise a default instance is created, and it is
		// replaced by a flagged model only when an error body exists.
		if (response.body() == null) {

			try {

				val model = classResponseModel.newInstance()
				res = model

				if (response.errorBody() != null) {

					val errorModel = createErrorModel(response.code(), model.javaClass)
					// Uses the HTTP status message, not the error body contents.
					errorModel?.errorText = response.message()
					res = errorModel
				}

			} catch (e: Exception) {
				Logger.logException(e)
			}

		}

		return res as T
	}
}
