/*
 * Runs YouxiChannelAPI under Robolectric against the shared SDK7477 singleton, playing the user by
 * setting the stub's public fields. Every result the adapter sends back lands in a recording
 * callback. setUp resets account and exitChoice and runs start with a full config, so codes.get(0)
 * is always init's answer and later calls land at index 1 onward. Stub log lines under tag SDK7477
 * show which SDK methods the adapter called.
 */
package prj.chameleon.xiyou;

import android.app.Activity;

import com.sdk7477.api.SDK7477;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxiChannelAPITest {
    /**
     * All four keys are present, so the stub's init finds nothing empty and calls onInitComplete.
     */
    private static final String CONFIG = "{\"APP_ID\":\"1001\",\"APP_KEY\":\"key\",\"PUBLIC_KEY\":\"pub\",\"CPID\":\"cp7\"}";

    /**
     * One instance for all tests, so fields that setUp does not reset carry over from earlier
     * tests.
     */
    private final SDK7477 sdk = SDK7477.getInstance();
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> results = new ArrayList<>();
    /**
     * codes and results grow together, so the same index gives one call's code and data.
     */
    private final IDispatcherCb cb = new IDispatcherCb() {
        @Override
        public void onFinished(int retCode, JSONObject data) {
            codes.add(retCode);
            results.add(data);
        }
    };
    private Activity activity;
    private YouxiChannelAPI api;

    @Before
    public void setUp() {
        sdk.account = null;
        sdk.exitChoice = 2000;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = start(CONFIG);
    }

    /**
     * initCfg must run after setConfig and before init, so init has parsed values to pass to the
     * SDK.
     */
    private YouxiChannelAPI start(String config) {
        YouxiChannelAPI api = new YouxiChannelAPI();
        api.setConfig("xiyou", config);
        api.initCfg();
        api.init(activity, false, cb);
        return api;
    }

    /**
     * Matches by prefix because the stub appends the Activity's toString after the method name.
     */
    private boolean sdkLogged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK7477")) {
            if (item.msg.startsWith(message)) return true;
        }
        return false;
    }

    @Test
    public void initPassesConfigToSdk() {
        assertEquals("1001 key pub cp7", sdk.appId + " " + sdk.appKey + " " + sdk.publicKey + " " + sdk.cpId);
        assertEquals(0, (int) codes.get(0));

        // Without CPID the stub's init sees an empty cpId and reports an error; the test expects
        // code 4 at index 1 and an initCfg log line under the ChannelSDK tag.
        start("{\"APP_ID\":\"1001\",\"APP_KEY\":\"key\",\"PUBLIC_KEY\":\"pub\"}");
        assertEquals(4, (int) codes.get(1));
        assertTrue(ShadowLog.getLogsForTag("ChannelSDK").toString().contains("initCfg exception"));
    }

    @Test
    public void loginHandsGameTheAccount() throws Exception {
        sdk.account = "alice";
        // The wrapper checks that the bulletin was shown before the login answer arrives, then
        // forwards the answer so it is recorded at index 1.
        api.login(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                assertTrue(sdkLogged("showBulletin"));
                cb.onFinished(retCode, data);
            }
        }, null);
        JSONObject data = results.get(1);
        assertEquals(0, (int) codes.get(1));
        assertEquals("alice", data.getString("name"));
        assertEquals("xiyou", data.getString("channel"));
        // The stub makes uid from the hex of the account's hashCode and session from a random
        // UUID, so both are compared with userInfo, not with fixed strings.
        assertEquals(api.userInfo.uid, data.getString("uid"));
        assertEquals(api.userInfo.sessionID, data.getString("session"));

        // A null account makes the stub answer 2002, the closed login screen, which the test
        // expects as code 4.
        sdk.account = null;
        api.login(activity, cb, null);
        assertEquals(4, (int) codes.get(2));
    }

    @Test
    public void logoutAnswersGameThenSdkSideReachesListener() {
        final int[] accountLogouts = {0};
        IAccountActionListener listener = new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                accountLogouts[0]++;
            }
        };
        sdk.account = "bob";
        api.login(activity, cb, listener);
        api.logout(activity, cb);
        api.logout(activity, cb);
        // Expected sequence: init 0, login 0, then 22 from the first logout and 23 from the
        // second, when nobody is signed in any more.
        assertEquals("[0, 0, 22, 23]", codes.toString());

        // Signing in again adds a fifth code (0). The SDK-side logout then reaches the listener
        // once and adds no code, so the size stays 5.
        api.login(activity, cb, listener);
        sdk.logout(activity);
        assertEquals(1, accountLogouts[0]);
        assertEquals(5, codes.size());
    }

    @Test
    public void buyConvertsMoneyAndMapsStatus() {
        // Status 2001 is expected as 11, 2000 as 0 and 2002 as 12, giving [0, 11, 0, 12] with
        // init's 0 first.
        for (int status : new int[]{2001, 2000, 2002}) {
            sdk.payStatus = status;
            api.buy(activity, "o1", "r1", "role", "s1", "gems", "p1", "", 60, 600, "", cb);
        }
        // The stub keeps only the last call's values: realPayMoney 600 is expected to arrive as
        // money 6 with ratio 10.
        assertEquals(6, sdk.money);
        assertEquals(10, sdk.ratio);
        assertEquals("[0, 11, 0, 12]", codes.toString());
    }

    @Test
    public void exitReportsChoiceInContent() throws Exception {
        // exitChoice is 2000 from setUp here, then 2002; both answers use code 25 and tell the
        // choice apart by content, 32 and 33.
        api.exit(activity, cb);
        sdk.exitChoice = 2002;
        api.exit(activity, cb);
        assertEquals("[0, 25, 25]", codes.toString());
        assertEquals(32, results.get(1).getInt("content"));
        assertEquals(33, results.get(2).getInt("content"));
    }

    @Test
    public void uploadUserDataSendsRoleOnEnterAndLevelUp() throws Exception {
        api.uploadUserData(activity, new JSONObject("{\"action\":2,\"roleName\":\"hero\",\"roleLevel\":\"5\"}"));
        assertEquals("hero 5", sdk.roleName + " " + sdk.roleLevel);
        // Action 3 only updates the level, from 5 to 6.
        api.uploadUserData(activity, new JSONObject("{\"action\":3,\"roleName\":\"hero\",\"roleLevel\":\"6\"}"));
        assertEquals("6", sdk.roleLevel);
        // Action 1 must not reach playerInfo, so roleName stays hero from the first call.
        api.uploadUserData(activity, new JSONObject("{\"action\":1,\"roleName\":\"other\"}"));
        assertEquals("hero", sdk.roleName);
    }

    @Test
    public void lifecycleReachesSdk() {
        // Each hook is expected to reach the stub, which logs a line starting with resume, pause
        // or destroy.
        api.onResume(activity, cb);
        api.onPause(activity);
        api.onDestroy(activity);
        assertTrue(sdkLogged("resume") && sdkLogged("pause") && sdkLogged("destroy"));
    }
}
