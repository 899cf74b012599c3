/*
 * Packs a signed-in user's fields into one JSONObject under the keys uid, name, session, channel,
 * guest and extra, the keys the test reads back after login.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON results that the game gets from the channel.
 */
public class JsonMaker {

    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId, boolean guest, String extra) {
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("uid", uid);
        response.put("name", name);
        response.put("session", sessionID);
        response.put("channel", channelId);
        response.put("guest", guest);
        response.put("extra", extra);
        return new JSONObject(response);
    }
}
