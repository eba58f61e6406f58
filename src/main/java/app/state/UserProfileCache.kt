package app.state

import talnetia.viewcallz.model.UserProfile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user's profile as last loaded; one instance for the whole app, so the screens that
 * read it see what the profile screen stored.
 */
@Singleton
class UserProfileCache @Inject constructor() {
    /**
     * Null means no profile is held.
     */
    var profile: UserProfile? = null
}
