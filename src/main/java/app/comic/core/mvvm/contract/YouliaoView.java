package app.comic.core.mvvm.contract;

import com.shulin.tools.bean.Bean;

/**
 * What VideoViewModel reports to its screen.
 */
public interface YouliaoView {
    /**
     * Called on the main thread with the parsed reply.
     */
    void onUrlsLoaded(Bean<String> bean);

    /**
     * Called on the main thread when the request or its parsing fails.
     */
    void onRetry();
}
