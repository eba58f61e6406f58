/*
 * Room row that binds a phone number to one video file row.
 */
package talnetia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A phone number set to play the video of the [VideoUri] row uvid.
 */
@Entity(
    tableName = "phone_video",
    foreignKeys = [
        ForeignKey(entity = VideoUri::class, parentColumns = ["uvid"], childColumns = ["uvid"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("uvid")]
)
/**
 * phone is the primary key, so each number maps to at most one video. Deleting the VideoUri row
 * deletes its phone rows by CASCADE.
 */
data class PhoneVideo(
    @PrimaryKey @ColumnInfo(name = "phone") val phone: String,
    @ColumnInfo(name = "uvid") val uvid: Int
)
