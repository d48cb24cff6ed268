package base.report

import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

object DataReporter {

    /**
     * Adds the parameters that every reported event carries: the platform and the time.
     */
    fun addCommonParams(json: JSONObject) {
        json.put("platform", "android")
        // The device's local time, to the second, formatted with the default locale.
        json.put("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
    }
}
