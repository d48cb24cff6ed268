package app.comic.core.mvvm.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import app.comic.core.config.AppConfig;
import app.comic.core.mvvm.contract.YouliaoView;

import com.google.gson.Gson;
import com.shulin.tools.bean.Bean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads pages of video URLs from the server at AppConfig.serverUrl for its YouliaoView.
 */
public class VideoViewModel extends ViewModel {
    private final YouliaoView view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public VideoViewModel(YouliaoView view) {
        this.view = view;
    }

    /**
     * Asks for that page on a background thread; the reply reaches onUrlsLoaded on the main thread,
     * a failed request onRetry.
     */
    public void loadUrls(int page, int size) {
        new Thread(() -> {
            // With page 2 and size 10 this asks for serverUrl + "video/urls?page=2&size=10".
            try (Reader reader = new InputStreamReader(new URL(AppConfig.serverUrl + "video/urls?page=" + page
                    + "&size=" + size).openStream(), StandardCharsets.UTF_8)) {
                Bean<String> bean = new Gson().fromJson(reader, Bean.class);
                // The view is only touched on the main thread.
                main.post(() -> view.onUrlsLoaded(bean));
            } catch (Exception e) {
                main.post(view::onRetry);
            }
        }).start();
    }
}
