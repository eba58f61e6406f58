/*
 * Gives the screens one read-only shape for a profile. Every getter has a null default, so an
 * implementation overrides only the fields it has, and readers must handle null for each one.
 */
package profile

/**
 * A user's profile as the profile screens show it. An empty profile (no user signed in) has
 * none of these, so each reads null unless the implementation overrides it.
 */
interface Profile {
    val name: String? get() = null
    val email: String? get() = null
    val imageLink: String? get() = null
    val facebookLink: String? get() = null
    val instagramLink: String? get() = null
    val officialSite: String? get() = null
    val twitterLink: String? get() = null
    val vimeoLink: String? get() = null
    val youtubeLink: String? get() = null
}
