/*
 * Adapters call onAccountLogout for logouts the SDK starts, not the game's own.
 */
package prj.chameleon.channelapi;

/**
 * Tells the game of account changes that the channel SDK starts on its own.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
