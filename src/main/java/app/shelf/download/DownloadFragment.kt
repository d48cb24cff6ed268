package app.shelf.download

import app.listener.RefreshCallback
import app.shelf.ShelfListFragment
import java.io.File

/**
 * The download tab: the folders under filesDir/download, rescanned each time the tab resumes or
 * loses one.
 */
class DownloadFragment : ShelfListFragment() {

    var refreshCallback: RefreshCallback? = null

    private val folder get() = File(requireContext().filesDir, "download")

    override fun load(): List<String> =
        folder.listFiles()?.filter { it.isDirectory }?.map { it.name }?.sorted() ?: emptyList()

    override fun remove(title: String) {
        // Deletes the folder and everything in it.
        File(folder, title).deleteRecursively()
    }

    override fun reload() {
        // Start and end wrap both the rescan and onDataChanged.
        refreshCallback?.onRefreshStart()
        super.reload()
        refreshCallback?.onRefreshEnd()
    }
}
