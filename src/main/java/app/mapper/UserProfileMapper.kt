package app.mapper

import talnetia.data.network.models.request.SaveProfileRequest
import talnetia.viewcallz.model.UserProfile
import javax.inject.Inject

/**
 * Maps a UserProfile object from the presentation layer to a SaveProfileRequest object of the data
 * layer
 */
class UserProfileMapper @Inject constructor() : EntityMapper<UserProfile, SaveProfileRequest> {

    /**
     * imageName is sent as linkPhoto. Named arguments keep each link in its own slot whatever the
     * constructor's parameter order is.
     */
    override fun map(entity: UserProfile): SaveProfileRequest {
        return SaveProfileRequest(
            name = entity.name,
            photoName = entity.imageName,
            officialSite = entity.officialSite,
            facebookLink = entity.facebookLink,
            instagramLink = entity.instagramLink,
            twitterLink = entity.twitterLink,
            vimeoLink = entity.vimeoLink,
            youtubeLink = entity.youtubeLink
        )
    }
}
