package common

/**
 * A key equal to "page" or "from" collides with a fixed entry, and mapOf keeps the later value.
 */
object MapUtils {

    /**
     * The parameters of a page-show event: the page, one key of its own, and where it was opened from.
     */
    fun pageParams(page: String, key: String, value: String, from: String): Map<String, String> =
        mapOf("page" to page, key to value, "from" to from)
}
