/*
 * Plays a URI in a VideoView as a Completable that completes when playback ends and fails on a
 * player error. When the video is prepared, it starts playback, resizes the view to cover the
 * screen and then calls the optional caller listener.
 */
package app.calls

import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import io.reactivex.Completable
import javax.inject.Inject
class VideoLoader @Inject constructor() {
    /**
     * Makes the video fill the screen on both axes and lets one axis overflow. For example, a
     * 1920x1080 video on a 1080x1920 screen has ratio 0.5625 < 1.78, so height is 1920 and width
     * is 1920/0.5625 = 3413.
     */
    private fun fitVideoToScreen(videoView: VideoView, videoWidth: Int, videoHeight: Int) {
        val videoAspectRatio = videoHeight.toFloat() / videoWidth.toFloat()
        val screenWidth = videoView.resources.displayMetrics.widthPixels
        val screenHeight = videoView.resources.displayMetrics.heightPixels
        val params = videoView.layoutParams

        if (videoAspectRatio < screenHeight.toFloat() / screenWidth.toFloat()) {
            params.height = screenHeight
            params.width = (screenHeight.toFloat() / videoAspectRatio).toInt()
        } else {
            params.width = screenWidth
            params.height = (screenWidth.toFloat() * videoAspectRatio).toInt()
        }
        videoView.layoutParams = params
    }

    fun loadVideo(
        uri: Uri,
        videoView: VideoView,
        onPreparedListener: MediaPlayer.OnPreparedListener? = null
    ): Completable {
        return Completable.create {
            videoView.setOnErrorListener { mp, what, extra: Int ->
                it.onError(RuntimeException("Media player error: what=$what; extra=$extra. Source video uri=$uri"))
                // Returning true marks the error as handled, so Android does not also call the
                // completion listener.
                true
            }

            videoView.setOnCompletionListener { mp: MediaPlayer? ->
                it.onComplete()
            }

            videoView.setOnPreparedListener { mp ->
                videoView.requestFocus()
                videoView.start()

                fitVideoToScreen(videoView, mp.videoWidth, mp.videoHeight)
                onPreparedListener?.onPrepared(mp)
            }
            videoView.setVideoURI(uri)
        }
    }
}
