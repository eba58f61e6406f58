package app.state

import talnetia.viewcallz.model.MyVideoPage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Library tab the user chose last; one instance for the whole app, so the Library reopens on it.
 */
@Singleton
class VideoPageState @Inject constructor() {
    /**
     * Starts on DOWNLOADED until another page is set.
     */
    var page: MyVideoPage = MyVideoPage.DOWNLOADED
        get() = field
}
