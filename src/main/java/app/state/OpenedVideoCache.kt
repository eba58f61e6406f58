/*
 * Keeps the last opened video card with its uri and position, and reads or changes card fields by
 * checking which card model it holds. Each accessor tests the card against VideoSystemContentModel
 * and VideoCustomContentModel, and the sound and name accessors also test LocalVideoCard,
 * returning null or an empty string for no card or any other type. Replacing the card with a
 * different one clears the uri and position.
 */
package app.state

import android.net.Uri
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The video the user opened last; one instance for the whole app, so the screens opened from it
 * read the card the list put there.
 */
@Singleton
class OpenedVideoCache @Inject constructor() {
    // An equal card keeps the current instance together with its uri and position
    var videoCard: VideoCard? = null
        set(value) {
            // For example, holding card A with position 5, assigning a different card B sets
            // position and videoUri to null, so callers must set videoUri and position after the
            // card, not before.
            if (value != field) {
                field = value
                videoUri = null
                position = null
            }
        }
    var videoUri: Uri? = null
    var position: Int? = null

    /**
     * Only the two content model types are checked; any other card, or none, gives null.
     */
    fun getAuthor(): Author? {
        return when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).author
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).author
            }
            else -> null
        }
    }

    /**
     * A missing author or a missing name gives an empty string, so callers never get null.
     */
    fun getAuthorName(): String {
        return when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).author?.name ?: ""
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).author?.name ?: ""
            }
            else -> ""
        } ?: ""
    }

    fun getSoundOn(): Boolean? {
        return when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).soundOn ?: null
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).soundOn ?: null
            }
            is LocalVideoCard -> {
                (videoCard as LocalVideoCard).soundOn ?: null
            }
            else -> null
        }
    }

    /**
     * Writes into the held card object itself, so every holder of that same instance sees the new
     * value; with no card or another type nothing changes.
     */
    fun setSoundOn(value: Boolean) {
        when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).soundOn = value
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).soundOn = value
            }
            is LocalVideoCard -> {
                (videoCard as LocalVideoCard).soundOn = value
            }else -> {}
        }
    }

    /**
     * Only the two content models supply an id; any other card gives null.
     */
    fun getVideoId(): Int? {
        return when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).id ?: null
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).id ?: null
            }
            else -> null
        }
    }

    /**
     * Types are tested in this order and the first match decides; a missing name becomes an empty
     * string.
     */
    fun getVideoName(): String {
        return when(videoCard){
            is VideoSystemContentModel -> {
                (videoCard as VideoSystemContentModel).name ?: ""
            }
            is LocalVideoCard -> {
                (videoCard as LocalVideoCard).name
            }
            is VideoCustomContentModel -> {
                (videoCard as VideoCustomContentModel).name ?: ""
            }
            else -> ""
        } ?: ""
    }
}
