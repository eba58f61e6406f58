package app.state

class OpenCategoryIdCache {
    /**
     * Starts at -1, the value used here for no index.
     */
    var index: Int = -1
}
