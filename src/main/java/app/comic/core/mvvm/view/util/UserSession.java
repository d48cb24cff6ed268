package app.comic.core.mvvm.view.util;

import app.comic.core.config.AppConfig;

import com.mhqg.comic.mvvm.model.bean.UserInfo;
import com.shulin.tools.bean.Bean;

/**
 * Signed in when the last user info posted to AppConfig.userInfoData holds a user.
 */
public final class UserSession {
    public static boolean isLoggedIn() {
        // This is null before anything is posted. A null bean or a null user both count as signed
        // out.
        Bean<UserInfo> bean = AppConfig.userInfoData.getValue();
        return bean != null && bean.getData() != null;
    }
}
