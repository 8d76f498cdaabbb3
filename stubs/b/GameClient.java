// Stand-in for the game client, the host program, which is not rebuilt here:
// it prints the configuration that the command-line start hands it.
package b;

public class GameClient {

    private final GameConfiguration config;

    public GameClient(final GameConfiguration config) {
        this.config = config;
    }

    /**
     * Only prints each configuration group and returns; a real game client instead opens its
     * window and runs the game until it quits.
     */
    public void run() {
        final GameConfiguration.UserInformation user = config.userInfo;
        final GameConfiguration.DisplayInformation display = config.displayInfo;
        final GameConfiguration.FolderInformation folders = config.folderInfo;
        System.out.println("Game client stand-in started with:");
        System.out.println("username=" + user.session.username + "; uuid=" + user.session.uuid + "; accessToken=" + user.session.accessToken + "; userType=" + user.session.userType
                + "; userProperties=" + user.userProperties + "; profileProperties=" + user.profileProperties + "; proxy=" + user.proxy);
        System.out.println("width=" + display.width + "; height=" + display.height + "; fullscreen=" + display.fullscreen + "; checkGlErrors=" + display.checkGlErrors);
        System.out.println("gameDir=" + folders.gameDir + "; resourcePackDir=" + folders.resourcePackDir + "; assetsDir=" + folders.assetsDir + "; assetIndex=" + folders.assetIndex);
        System.out.println("demo=" + config.gameInfo.demo + "; version=" + config.gameInfo.version + "; versionType=" + config.gameInfo.versionType
                + "; server=" + config.serverInfo.server + "; port=" + config.serverInfo.port);
    }

    public static void stopIntegratedServer() {
        System.out.println("Game client stand-in: the integrated server stops");
    }
}
