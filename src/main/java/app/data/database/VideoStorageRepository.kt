package app.data.database

import app.video.dao.DownloadDao
import app.video.dao.LocalContactSource
import app.video.dao.LocalSettingsSource
import app.video.dao.VideoUriDao
import io.reactivex.Completable
import io.reactivex.Single
import entity.LocalVideo
import entity.PhoneVideo
import entity.VideoEntity
import entity.VideoUri
import logging.Logger

class VideoStorageRepository(
    private val serverVideoDao: DownloadDao,
    private val phoneVideoDao: LocalContactSource,
    private val localVideoDao: LocalSettingsSource,
    private val videoUriDao: VideoUriDao
) {

    fun insertLocalVideo(localVideo: LocalVideo) = localVideoDao.insert(localVideo)

    /**
     * Deferred insert of the whole list; success and failure are only logged, and the error is
     * still passed on to the subscriber.
     */
    fun savePhoneVideos(list: List<PhoneVideo>) = Completable.k { phoneVideoDao.insertAll(list) }
        .f { Logger.log("PhoneVideo saved successfully") }
        .g { e -> Logger.log("Error savePhoneVideo $e") }

    fun insertServerVideo(serverVideo: VideoEntity) = serverVideoDao.insert(serverVideo)

    fun insertVideoUri(videoUri: VideoUri) = videoUriDao.insert(videoUri)

    /**
     * Stores the flag as an integer, 1 for on and 0 for off, through toInt below.
     */
    fun updateLocalSound(id: Int, isSoundOn: Boolean) = Completable.k {
        localVideoDao.updateSound(id, isSoundOn.toInt())
    }
        .f { Logger.log("Success updating sound, localId = $id") }
        .g { e -> Logger.log("Error update sound$e, localId = $id") }

    /**
     * Removes the server row and the local row with the same unique id in one deferred action; if
     * the first delete throws, the second is not run.
     */
    fun deleteLocalByUniqueId(uniqueId: Int) = Completable.k {
        serverVideoDao.deleteByUniqueId(uniqueId.toLong())
        localVideoDao.deleteByUniqueId(uniqueId.toLong())
    }.f { Logger.log("Deleted by uniqueId successfully") }
        .g { e -> Logger.log("Error deleteByUniqueId $e") }

    fun updateLocalName(id: Int, name: String) = Completable.k {
        localVideoDao.updateName(id, name)
    }.f { Logger.log("Success retrieving uri, localId = $id") }
        .g { e -> Logger.log("Error updateName$e") }

    fun deletePhoneVideos(list: List<PhoneVideo>) = Completable.k { phoneVideoDao.deleteAll(list) }
        .f { Logger.log("PhoneVideo deleted successfully") }
        .g { e -> Logger.log("Error deletePhoneVideo $e") }

    fun updateServerSound(id: Int, isSoundOn: Boolean) = Completable.k {
        serverVideoDao.updateSound(id, isSoundOn.toInt())
    }
        .f { Logger.log("Success updating sound, serverId = $id") }
        .g { e -> Logger.log("Error update sound$e, serverId = $id") }

    fun getPhoneNumbersById(id: Int) = phoneVideoDao.getPhoneNumbers(id)

    fun getAllVideoUris() = videoUriDao.getAll()

    fun observeServerVideos() = serverVideoDao.observeAll()

    fun observeLocalVideos() = localVideoDao.observeAll()

    fun getPhoneVideoCount() = phoneVideoDao.getCount()

    /**
     * Deferred so the lookup runs on subscription, on the caller's scheduler.
     */
    fun getLocalUriByUniqueId(uniqueId: Int) = Single.r {
        localVideoDao.getPathByUniqueId(uniqueId)
    }

    fun observeLocalVideoUris() = videoUriDao.observeLocalVideos()

    fun observeServerVideoUris() = videoUriDao.observeServerVideos()

    fun getUniqueIdByLocalId(id: Int) = Single.r {
        videoUriDao.getUniqueIdByLocalId(id)
    }.m {
        Logger.log("Success retrieving uniqueId, localId = $id")
    }.j {
        Logger.log("Error getUniqueIdByLocalId Single$it")
    }

    /**
     * Looks up the unique id for the given id as a server id; a result of 0 is treated as not
     * found and turned into an error.
     */
    fun getVideoModelByLocalId(id: Int) = Single.r {
        videoUriDao.getUniqueIdByServerId(id)
    }.p {
        if (it == 0) {
            Single.n(Exception("ServerId not found in db"))
        } else {
            Single.t(it)
        }
    }.m {
        Logger.log("Success retrieving uniqueId, serverId = $id")
    }.j {
        Logger.log("Error getVideoModel $it")
    }

    /**
     * Finds the uri entry for the phone and checks whether its server video, or else its local
     * video, is in use; the server id wins when both are set. No entry or neither id gives null.
     */
    fun isPhoneInUse(phone: String) = Single.r { videoUriDao.getByPhone(phone)?.let { videoUri ->
        when {
            videoUri.serverId != null -> serverVideoDao.isInUse(videoUri.serverId!!.toInt())
            videoUri.localId != null -> localVideoDao.isInUse(videoUri.localId!!.toInt())
            else -> null
        }
    }
    }.u { it }

    fun getUriByLocalId(id: Int) = Single.r {
        videoUriDao.getUriByLocalId(id)
    }.m {
        Logger.log("Success retrieving uri, localId = $id")
    }.j {
        Logger.log("Error getVideoUriByLocalId$it")
    }

    fun getUriByPhoneNumber(phone: String) = Single.r {
        phoneVideoDao.getVideoUriByNumber(phone)
    }.m {
        Logger.log("Success retrieving uri, phone = $phone")
    }.j {
        Logger.log("Error getVideoUriByNumber $it")
    }

    fun getUriByServerId(id: Int) = Single.r {
        videoUriDao.getUriByServerId(id)
    }.m {
        Logger.log("Success retrieving uri, serverId = $id")
    }.j {
        Logger.log("Error getVideoUriByServerId$it")
    }

    fun Boolean.toInt(): Int = if (this) 1 else 0
}
