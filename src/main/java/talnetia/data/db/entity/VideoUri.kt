/*
 * Room row holding a stored video uri and the parent video it belongs to, server or local.
 */
package talnetia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The file of a server video (svid) or a local video (lvid); uvid 0 on insert gets a new row id.
 */
@Entity(
    tableName = "video_uri",
    foreignKeys = [
        ForeignKey(entity = VideoEntity::class, parentColumns = ["id"], childColumns = ["svid"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = LocalVideo::class, parentColumns = ["id"], childColumns = ["lvid"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("svid"), Index("lvid")]
)
/**
 * Both parent columns are nullable, so a row names one parent and leaves the other null, which no
 * foreign key checks. Deleting either parent deletes this row, and with it its PhoneVideo rows.
 */
data class VideoUri(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uvid") val uvid: Int,
    @ColumnInfo(name = "svid") val svid: Int?,
    @ColumnInfo(name = "lvid") val lvid: Int?,
    @ColumnInfo(name = "uri") val uri: String
)
