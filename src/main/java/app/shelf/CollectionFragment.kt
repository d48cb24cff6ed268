package app.shelf

/** The collection tab: the titles saved under "collection". */
class CollectionFragment : SavedListFragment("collection")
