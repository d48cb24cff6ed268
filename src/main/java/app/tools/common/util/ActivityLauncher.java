package app.tools.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an Activity from the app's context, which the launcher Activity sets.
 */
public final class ActivityLauncher {
    public static Context context;

    public static void start(Class<?> cls, Bundle bundle) {
        // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from a non-Activity context.
        context.startActivity(new Intent(context, cls).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
