/*
 * Names the six kinds of external profile link.
 */
package talnetia.utils

enum class LinkType {
    OFFICIAL,
    TWITTER,
    FACEBOOK,
    YOUTUBE,
    INSTA,
    VIMEO
}
