/*
 * Bundles every start setting into one object of five groups: the player, the window, the folders,
 * the game build and the server to join. The outer class and each group only assign their
 * constructor arguments to public final fields, with no checks or copies, so a null or
 * out-of-range value passes through unchanged. The references are final, but the objects behind
 * them, such as the property maps, can still change. GameClient reads these fields and prints
 * them.
 */
package b;

import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;

// The game configuration that the command-line start hands to the game client.
public class GameConfiguration {

    public final UserInformation userInfo;
    public final DisplayInformation displayInfo;
    public final FolderInformation folderInfo;
    public final GameInformation gameInfo;
    public final ServerInformation serverInfo;

    /**
     * Takes one instance of each group; a null group is stored as is and fails only when a reader
     * dereferences it.
     */
    public GameConfiguration(final UserInformation userInfo, final DisplayInformation displayInfo, final FolderInformation folderInfo, final GameInformation gameInfo, final ServerInformation serverInfo) {
        this.userInfo = userInfo;
        this.displayInfo = displayInfo;
        this.folderInfo = folderInfo;
        this.gameInfo = gameInfo;
        this.serverInfo = serverInfo;
    }

    public static class UserInformation {
        public final Session session;
        public final PropertyMap userProperties;
        public final PropertyMap profileProperties;
        public final Proxy proxy;

        public UserInformation(final Session session, final PropertyMap userProperties, final PropertyMap profileProperties, final Proxy proxy) {
            this.session = session;
            this.userProperties = userProperties;
            this.profileProperties = profileProperties;
            this.proxy = proxy;
        }
    }

    public static class DisplayInformation {
        public final int width;
        public final int height;
        public final boolean fullscreen;
        public final boolean checkGlErrors;

        public DisplayInformation(final int width, final int height, final boolean fullscreen, final boolean checkGlErrors) {
            this.width = width;
            this.height = height;
            this.fullscreen = fullscreen;
            this.checkGlErrors = checkGlErrors;
        }
    }

    public static class FolderInformation {
        public final File gameDir;
        public final File resourcePackDir;
        public final File assetsDir;
        /**
         * Only a name string, unlike the three File fields; the tests expect null when no index is
         * given.
         */
        public final String assetIndex;

        public FolderInformation(final File gameDir, final File resourcePackDir, final File assetsDir, final String assetIndex) {
            this.gameDir = gameDir;
            this.resourcePackDir = resourcePackDir;
            this.assetsDir = assetsDir;
            this.assetIndex = assetIndex;
        }
    }

    public static class GameInformation {
        public final boolean demo;
        public final String version;
        public final String versionType;

        public GameInformation(final boolean demo, final String version, final String versionType) {
            this.demo = demo;
            this.version = version;
            this.versionType = versionType;
        }
    }

    public static class ServerInformation {
        public final String server;
        /**
         * A boxed Integer, so it can hold null as well as a number; the tests expect 25565 when
         * only a server is given.
         */
        public final Integer port;

        public ServerInformation(final String server, final Integer port) {
            this.server = server;
            this.port = port;
        }
    }
}
