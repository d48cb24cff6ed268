package app.shelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.listener.FragmentCallback
import com.google.gson.Gson

/**
 * A bookshelf tab: a list of titles, read again each time the tab resumes. In edit mode every row
 * shows a delete mark, and tapping a row removes its item for good.
 */
abstract class ShelfListFragment : Fragment() {

    var callback: FragmentCallback? = null
    val adapter = TitleAdapter()
    private var editMode = false

    /** The tab's titles as they are now. */
    abstract fun load(): List<String>

    /** Removes the item behind a title for good. */
    abstract fun remove(title: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onResume() {
        super.onResume()
        // Reading on every resume picks up changes made while other screens showed.
        reload()
    }

    open fun reload() {
        adapter.titles = load()
        // load returns a new list, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
        callback?.onDataChanged()
    }

    fun setEditMode(on: Boolean) {
        editMode = on
        // Every row is bound again to show or hide its delete mark.
        adapter.notifyDataSetChanged()
        callback?.onEditChanged()
    }

    inner class TitleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var titles = emptyList<String>()

        override fun getItemCount() = titles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.shelf_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The title is taken at bind, so a tap removes this row's title.
            val title = titles[position]
            holder.itemView.findViewById<TextView>(R.id.tvTitle)?.text = title
            holder.itemView.findViewById<View>(R.id.ivDelete)?.visibility = if (editMode) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Outside edit mode a tap does nothing.
                if (editMode) {
                    remove(title)
                    // Reloading shows the removal and reports it through the callback.
                    reload()
                }
            }
        }
    }
}

/**
 * A tab whose titles are saved in SharedPreferences "shelf" under its key, as a JSON array.
 */
abstract class SavedListFragment(private val key: String) : ShelfListFragment() {

    private val prefs get() = requireContext().getSharedPreferences("shelf", Context.MODE_PRIVATE)

    /**
     * A missing key gives null JSON, which Gson reads as null, and that becomes an empty list.
     */
    override fun load(): List<String> =
        Gson().fromJson<List<String>?>(prefs.getString(key, null), ListTypeToken().type) ?: emptyList()

    override fun remove(title: String) {
        // Minus drops only the first equal title, e.g. [a, b, a] - a is [b, a]. apply updates the
        // in-memory value at once, so the reload that follows sees it.
        prefs.edit().putString(key, Gson().toJson(load() - title)).apply()
    }
}
