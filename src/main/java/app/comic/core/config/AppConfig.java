package app.comic.core.config;

import androidx.lifecycle.MutableLiveData;

import com.mhqg.comic.mvvm.model.bean.UserInfo;
import com.shulin.tools.bean.Bean;

/**
 * The app's settings: the signed-in user's info, and the server's address (ending in '/').
 */
public final class AppConfig {
    public static final MutableLiveData<Bean<UserInfo>> userInfoData = new MutableLiveData<>();
    /**
     * VideoViewModel puts this in front of each request path, so it must end in '/'.
     */
    public static String serverUrl;
}
