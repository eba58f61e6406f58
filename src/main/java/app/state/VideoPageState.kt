package app.state

import talnetia.viewcallz.model.MyVideoPage

class VideoPageState {
    /**
     * Starts on DOWNLOADED until another page is set.
     */
    var page: MyVideoPage = MyVideoPage.DOWNLOADED
        get() = field
}
