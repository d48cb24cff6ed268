package app.shelf

/** The history tab: the titles saved under "history". */
class HistoryFragment : SavedListFragment("history")
