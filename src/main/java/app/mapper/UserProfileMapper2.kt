/*
 * Converts a profile network response plus a separately supplied email into a Profile, choosing
 * between an empty placeholder and a filled user profile. The response's name decides which, and
 * in the empty case none of the other response fields, including its error flags, are carried
 * over.
 */
package app.mapper

import profile.Profile
import talnetia.data.network.models.response.UserProfileResponse
import talnetia.viewcallz.model.EmptyProfile
import talnetia.viewcallz.model.UserProfile
import javax.inject.Inject

class UserProfileMapper2 @Inject constructor() {

    fun toUserProfile(
        entity: UserProfileResponse,
        email : String
    ): Profile {

        // A null name counts as no profile: a response with links but name null still yields an
        // EmptyProfile.
        return if(entity.name == null){
            EmptyProfile()
        } else {
            UserProfile(
                name = entity.name,
                email = email,
                imageName = entity.imageName,
                imageLink = entity.imageLink,
                facebookLink = entity.facebookLink,
                instagramLink = entity.instagramLink,
                officialSite = entity.officialSite,
                twitterLink = entity.twitterLink,
                vimeoLink = entity.vimeoLink,
                youtubeLink = entity.youtubeLink,

            ).apply {
                // Status and error flags are copied after construction, so callers can check
                // failures on the returned profile itself.
                serverError = entity.isServerError
                networkError = entity.isNetworkError
                error = entity.isError
                versionError = entity.isVersionError
                errorText = entity.errorText
                maintenanceError = entity.isMaintenanceError
                authError = entity.isAuthError
                authClean = entity.isAuthClean
                notFoundError = entity.isNotFoundError
                invalidError = entity.isInvalidError
                tokenError = entity.isTokenError
                istBadGatewayError = entity.istBadGatewayError
                emptyModel = entity.isEmptyModel
                internalServerError = entity.isInternalServerError
                sessionExpired = entity.isSessionExpired
            }
        }

    }
}
