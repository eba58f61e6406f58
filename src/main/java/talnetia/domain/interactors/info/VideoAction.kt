/*
 * Four kinds of action or state a video item can show.
 */
package talnetia.domain.interactors.info

enum class VideoAction {
    DOWNLOAD,
    LOADING,
    DOWNLOAD_FOR_AD,
    SET_FOR_CALL
}
