/*
 * Groups several DAOs behind one class. Plain reads and inserts go straight through. Writes and
 * most lookups are wrapped in Completable or Single, so they run only when subscribed, on whatever
 * scheduler the caller picks, and log success or failure. Booleans become 1 or 0 through toInt
 * before reaching the sound columns. Lookups by local id, server id or phone go through
 * videoUriDao or phoneVideoDao to reach a unique id or uri.
 */
package app.data.database

import app.video.dao.DownloadDao
import app.video.dao.LocalContactSource
import app.video.dao.LocalSettingsSource
import app.video.dao.VideoUriDao
import io.reactivex.Completable
import io.reactivex.Single
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri
import logging.Logger

class VideoStorageRepository(
    private val serverVideoDao: DownloadDao,
    private val phoneVideoDao: LocalContactSource,
    private val localVideoDao: LocalSettingsSource,
    private val videoUriDao: VideoUriDao
) {

    fun insertLocalVideo(localVideo: LocalVideo) = localVideoDao.insert(localVideo)

    /**
     * The log calls only observe the outcome: errors are still passed downstream to the
     * subscriber.
     */
    fun savePhoneVideos(list: List<PhoneVideo>) = Completable.fromAction { phoneVideoDao.insertAll(list) }
        .doOnComplete { Logger.log("PhoneVideo saved successfully") }
        .doOnError { e -> Logger.log("Error savePhoneVideo $e") }

    fun insertServerVideo(serverVideo: VideoEntity) = serverVideoDao.insert(serverVideo)

    fun insertVideoUri(videoUri: VideoUri) = videoUriDao.insert(videoUri)

    /**
     * updateSoundOn runs with the flag converted by toInt, and nothing is written until the
     * Completable is subscribed.
     */
    fun updateLocalSound(id: Int, isSoundOn: Boolean) = Completable.fromAction {
        localVideoDao.updateSoundOn(id, isSoundOn.toInt())
    }
        .doOnComplete { Logger.log("Success updating sound, localId = $id") }
        .doOnError { e -> Logger.log("Error update sound$e, localId = $id") }

    /**
     * Removes rows with this unique id from both the server and the local table, widening the id
     * to Long for the DAO calls. If the first delete throws, the second is not run.
     */
    fun deleteLocalByUniqueId(uniqueId: Int) = Completable.fromAction {
        serverVideoDao.deleteByUvid(uniqueId.toLong())
        localVideoDao.deleteByUvid(uniqueId.toLong())
    }.doOnComplete { Logger.log("Deleted by uniqueId successfully") }
        .doOnError { e -> Logger.log("Error deleteByUniqueId $e") }

    fun updateLocalName(id: Int, name: String) = Completable.fromAction {
        localVideoDao.updateName(id, name)
    }.doOnComplete { Logger.log("Success retrieving uri, localId = $id") }
        .doOnError { e -> Logger.log("Error updateName$e") }

    fun deletePhoneVideos(list: List<PhoneVideo>) = Completable.fromAction { phoneVideoDao.deleteAll(list) }
        .doOnComplete { Logger.log("PhoneVideo deleted successfully") }
        .doOnError { e -> Logger.log("Error deletePhoneVideo $e") }

    fun updateServerSound(id: Int, isSoundOn: Boolean) = Completable.fromAction {
        serverVideoDao.updateSoundOn(id, isSoundOn.toInt())
    }
        .doOnComplete { Logger.log("Success updating sound, serverId = $id") }
        .doOnError { e -> Logger.log("Error update sound$e, serverId = $id") }

    fun getPhoneNumbersById(id: Int) = phoneVideoDao.getPhonesByUvid(id)

    fun getAllVideoUris() = videoUriDao.observeAllVideoUris()

    fun observeServerVideos() = serverVideoDao.getAll()

    fun observeLocalVideos() = localVideoDao.getAll()

    fun getPhoneVideoCount() = phoneVideoDao.getCount()

    /**
     * Nothing is read until subscription. In RxJava 2, a null preview from the DAO fails the
     * Single with a NullPointerException instead of emitting a value.
     */
    fun getLocalUriByUniqueId(uniqueId: Int) = Single.fromCallable {
        localVideoDao.getPreview(uniqueId)
    }

    fun observeLocalVideoUris() = videoUriDao.observeLocalVideos()

    fun observeServerVideoUris() = videoUriDao.observeServerVideos()

    fun getUniqueIdByLocalId(id: Int) = Single.fromCallable {
        videoUriDao.findUvidByLvid(id)
    }.doOnSuccess {
        Logger.log("Success retrieving uniqueId, localId = $id")
    }.doOnError {
        Logger.log("Error getUniqueIdByLocalId Single$it")
    }

    /**
     * The unique id is resolved through findUvidBySvid. A result of 0 means no matching row, so it
     * is turned into an error and is never emitted as a value.
     */
    fun getVideoModelByLocalId(id: Int) = Single.fromCallable {
        videoUriDao.findUvidBySvid(id)
    }.flatMap {
        if (it == 0) {
            Single.error(Exception("ServerId not found in db"))
        } else {
            Single.just(it)
        }
    }.doOnSuccess {
        Logger.log("Success retrieving uniqueId, serverId = $id")
    }.doOnError {
        Logger.log("Error getVideoModel $it")
    }

    /**
     * Finds the uri entry for the phone and checks whether its server video, or else its local
     * video, is in use; the server id wins when both are set. No entry or neither id gives null,
     * which fails the Single: ContactCheckerImpl falls back to the reserved numbers on that error.
     */
    fun isPhoneInUse(phone: String) = Single.fromCallable { videoUriDao.findVideoUriByPhone(phone)?.let { videoUri ->
        when {
            videoUri.svid != null -> serverVideoDao.getSoundOn(videoUri.svid)
            videoUri.lvid != null -> localVideoDao.getSoundOn(videoUri.lvid)
            else -> null
        }
    }
    }.map { it }

    /**
     * The Int id is widened to Long to match findUriByLvid; getUriByServerId does the same for
     * findUriBySvid.
     */
    fun getUriByLocalId(id: Int) = Single.fromCallable {
        videoUriDao.findUriByLvid(id.toLong())
    }.doOnSuccess {
        Logger.log("Success retrieving uri, localId = $id")
    }.doOnError {
        Logger.log("Error getVideoUriByLocalId$it")
    }

    fun getUriByPhoneNumber(phone: String) = Single.fromCallable {
        phoneVideoDao.getUriByPhone(phone)
    }.doOnSuccess {
        Logger.log("Success retrieving uri, phone = $phone")
    }.doOnError {
        Logger.log("Error getVideoUriByNumber $it")
    }

    fun getUriByServerId(id: Int) = Single.fromCallable {
        videoUriDao.findUriBySvid(id.toLong())
    }.doOnSuccess {
        Logger.log("Success retrieving uri, serverId = $id")
    }.doOnError {
        Logger.log("Error getVideoUriByServerId$it")
    }

    /**
     * Maps true to 1 and false to 0 for the integer sound columns. For example,
     * updateServerSound(5, true) writes 1 for id 5.
     */
    fun Boolean.toInt(): Int = if (this) 1 else 0
}
