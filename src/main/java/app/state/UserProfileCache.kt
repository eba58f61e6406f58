package app.state

import talnetia.viewcallz.model.UserProfile

class UserProfileCache {
    /**
     * Null means no profile is held.
     */
    var profile: UserProfile? = null
}
