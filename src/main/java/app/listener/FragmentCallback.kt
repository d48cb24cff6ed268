package app.listener

/**
 * What a bookshelf tab tells its page: its list changed, or its edit mode did.
 */
interface FragmentCallback {
    /**
     * Called after every reload of the tab's list.
     */
    fun onDataChanged()

    /**
     * Called after edit mode is set, on or off.
     */
    fun onEditChanged()
}
