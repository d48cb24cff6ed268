package app.listener

/**
 * What the download tab tells its page around each rescan of its folders.
 */
interface RefreshCallback {
    /**
     * Called before the folders are read.
     */
    fun onRefreshStart()

    /**
     * Called after the list is updated and onDataChanged has run.
     */
    fun onRefreshEnd()
}
