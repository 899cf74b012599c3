/*
 * Defines the base that every channel adapter extends. The game first hands over the channel id
 * and JSON config text with setConfig, then initCfg parses APP_ID and APP_KEY into config, and
 * init, login, payment and exit answer through an IDispatcherCb. login stores the account listener
 * that later SDK-side logouts reach. The lifecycle and uploadUserData hooks do nothing unless a
 * subclass overrides them.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel API of a game that ships with one channel SDK.
 */
public class SingleSDKChannelAPI {

    /**
     * The base of a channel adapter: keeps the channel's id, config and signed-in user, and takes
     * the game's calls.
     */
    public abstract static class SingleSDK {

        /**
         * Filled by initCfg with appID and appKey only; publicKey and cpID stay null unless a
         * subclass sets them.
         */
        public static class Config {
            public String appID;
            public String appKey;
            public String publicKey;
            public String cpID;

            @Override
            public String toString() {
                return "Config{appID=" + appID + ", appKey=" + appKey + ", publicKey=" + publicKey + ", cpID=" + cpID + "}";
            }
        }

        protected final Config config = new Config();
        protected String mChannelId;
        protected IAccountActionListener accountActionListener;
        /**
         * Left null here; the test expects an adapter to set it on sign-in, with uid and sessionID
         * matching the login result.
         */
        public UserInfo userInfo;
        private String mConfig;

        /** Hands the adapter its channel id and that channel's config, JSON text. */
        public void setConfig(String channelId, String configJson) {
            mChannelId = channelId;
            // The text is kept raw and parsed anew each time getConfigJson is called.
            mConfig = configJson;
        }

        /**
         * Parses mConfig on every call, so setConfig must come first or the parse fails.
         */
        protected JSONObject getConfigJson() throws JSONException {
            return new JSONObject(mConfig);
        }

        public void initCfg() {
            // Any exception, such as a missing key, is only logged under the subclass's simple
            // name, and fields set before the failure stay set; with no APP_KEY, appID is filled
            // and appKey keeps its old value.
            try {
                JSONObject cfg = getConfigJson();
                config.appID = cfg.getString("APP_ID");
                config.appKey = cfg.getString("APP_KEY");
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "initCfg exception, error: " + e.getMessage());
            }
        }

        public abstract void init(Activity context, boolean isDebug, IDispatcherCb cb);

        /**
         * The base only stores the listener, so an override must call super or store it itself, or
         * SDK-side logouts find accountActionListener null.
         */
        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName, String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);

        public void uploadUserData(Activity activity, JSONObject data) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onPause(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }
    }
}
