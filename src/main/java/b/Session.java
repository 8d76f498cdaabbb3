package b;

// The player's session: who plays and with which access token.
public class Session {

    public final String username;
    public final String uuid;
    public final String accessToken;
    public final String userType;

    public Session(final String username, final String uuid, final String accessToken, final String userType) {
        this.username = username;
        this.uuid = uuid;
        this.accessToken = accessToken;
        this.userType = userType;
    }
}
