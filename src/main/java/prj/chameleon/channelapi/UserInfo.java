/*
 * Plain holder an adapter fills after sign-in; toString prints all three fields, sessionID
 * included.
 */
package prj.chameleon.channelapi;

/**
 * The user signed in through the channel.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", name=" + name + ", sessionID=" + sessionID + "}";
    }
}
