/*
 * Each adapter call answers here; retCode 0 marks success, other codes name the outcome.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Hands the result of one of the game's calls back to the game.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
