/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls. */
package im.zego.com.util;

import im.zego.zegoexpress.constants.ZegoScenario;

/** Engine settings: the production environment and the general scenario. */
public class SettingDataUtil {

    /** Whether the engine uses the test environment. */
    public static boolean getEnv() {
        return false;
    }

    public static ZegoScenario getScenario() {
        return ZegoScenario.GENERAL;
    }
}
