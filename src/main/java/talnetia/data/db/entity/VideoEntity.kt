package talnetia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A server video (system or custom, told apart by [type]) kept on the device; its file is linked
 * through [VideoUri.svid].
 */
@Entity(tableName = "server_videos")
data class VideoEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "preview_link") val previewLink: String?,
    @ColumnInfo(name = "author_id") val authorId: Int,
    @ColumnInfo(name = "author_name") val authorName: String,
    @ColumnInfo(name = "author_greeting") val authorGreeting: String?,
    @ColumnInfo(name = "author_image") val authorImage: String?,
    @ColumnInfo(name = "author_site") val authorSite: String?,
    @ColumnInfo(name = "author_insta") val authorInsta: String?,
    @ColumnInfo(name = "author_fb") val authorFb: String?,
    @ColumnInfo(name = "author_vimeo") val authorVimeo: String?,
    @ColumnInfo(name = "author_twitter") val authorTwitter: String?,
    @ColumnInfo(name = "author_youtube") val authorYoutube: String?,
    @ColumnInfo(name = "categories") val categories: String?,
    @get:JvmName("isSoundOn") @ColumnInfo(name = "sound_on") val soundOn: Boolean,
    @ColumnInfo(name = "type") val type: String?
)
