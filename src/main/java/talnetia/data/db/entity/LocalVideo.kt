package talnetia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A video made on the device; id 0 on insert gets a new row id. Its file is linked through
 * [VideoUri.lvid].
 */
@Entity(tableName = "local_videos")
data class LocalVideo(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "preview") val preview: String?,
    @get:JvmName("isSoundOn") @ColumnInfo(name = "sound_on") val soundOn: Boolean
)
