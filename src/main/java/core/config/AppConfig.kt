package core.config

/**
 * A Kotlin object exists once per process, so startTab keeps its value across activities and
 * across tests.
 */
object AppConfig {

    /** The tab the bookshelf opens on: null until some screen sets it; "" opens on history. */
    var startTab: String? = null
}
