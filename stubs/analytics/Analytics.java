package analytics;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK: writes each event and its JSON to the log.
 */
public final class Analytics {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("Analytics", event + " " + params);
    }
}
