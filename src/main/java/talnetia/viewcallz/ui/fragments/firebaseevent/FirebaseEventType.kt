/*
 * Names the tracked video actions and maps each one to its event-name string.
 */
package talnetia.viewcallz.ui.fragments.firebaseevent

enum class FirebaseEventType {

    WATCH_VIDEO,

    DOWNLOAD_VIDEO,

    SHARE_VIDEO,

    SET_VIDEO_FOR_CALL,

    ADD_VIDEO,
    ;

    fun eventName(): String = when (this) {
        // WATCH_VIDEO is sent as "show_video", not as its own name.
        WATCH_VIDEO -> "show_video"
        DOWNLOAD_VIDEO -> "download_video"
        SHARE_VIDEO -> "share_video"
        SET_VIDEO_FOR_CALL -> "set_video_for_call"
        ADD_VIDEO -> "add_video"
    }
}
