/*
 * Reads the launcher's command-line options, builds a GameConfiguration from them and runs a
 * GameClient on the main thread. Option names and some default values are held as encoded strings
 * and passed through decodeText before use. The options also set up an optional SOCKS proxy, a
 * process-wide proxy password, a Session and two PropertyMaps parsed from JSON through Gson. The
 * order is fixed: parse, then proxy, then session and configuration, then a shutdown hook that
 * calls GameClient.stopIntegratedServer, then run.
 */
package net.minecraft.client.main;

import b.GameClient;
import b.GameConfiguration;
import b.Session;
import b.StringUtils;
import b.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.util.List;

import joptsimple.ArgumentAcceptingOptionSpec;
import joptsimple.OptionParser;
import joptsimple.OptionSet;
import joptsimple.OptionSpec;

public class Main {
	
    private static Proxy.Type socksType() {
        return Proxy.Type.SOCKS;
    }

    public static void main(final String[] args) {
        final OptionParser optionParser = new OptionParser();
        optionParser.allowsUnrecognizedOptions();
        optionParser.accepts(decodeText("\u058C\u058D\u0585\u0587"));
        optionParser.accepts(decodeText("\u058E\u059D\u0584\u0584\u059B\u058B\u059A\u058D\u058D\u0586"));
        optionParser.accepts(decodeText("\u058B\u0580\u058D\u058B\u0583\u05AF\u0584\u05AD\u059A\u059A\u0587\u059A\u059B"));
        final ArgumentAcceptingOptionSpec<String> serverSpec = optionParser.accepts(decodeText("\u059B\u058D\u059A\u059E\u058D\u059A")).withRequiredArg();
        final ArgumentAcceptingOptionSpec<Integer> portSpec = optionParser.accepts(decodeText("\u0598\u0587\u059A\u059C")).withRequiredArg().ofType(Integer.class).defaultsTo(25565);
        final ArgumentAcceptingOptionSpec<File> gameDirSpec = optionParser.accepts(decodeText("\u058F\u0589\u0585\u058D\u05AC\u0581\u059A")).withRequiredArg().ofType(File.class).defaultsTo(new File(System.getProperty(decodeText("\u059D\u059B\u058D\u059A\u05C6\u058C\u0581\u059A"))));
        final ArgumentAcceptingOptionSpec<File> assetsDirSpec = optionParser.accepts(decodeText("\u0589\u059B\u059B\u058D\u059C\u059B\u05AC\u0581\u059A")).withRequiredArg().ofType(File.class);
        final ArgumentAcceptingOptionSpec<File> resourcePackDirSpec = optionParser.accepts(decodeText("\u059A\u058D\u059B\u0587\u059D\u059A\u058B\u058D\u05B8\u0589\u058B\u0583\u05AC\u0581\u059A")).withRequiredArg().ofType(File.class);
        final ArgumentAcceptingOptionSpec<String> proxyHostSpec = optionParser.accepts(decodeText("\u0598\u059A\u0587\u0590\u0591\u05A0\u0587\u059B\u059C")).withRequiredArg();
        final ArgumentAcceptingOptionSpec<Integer> proxyPortSpec = optionParser.accepts(decodeText("\u0598\u059A\u0587\u0590\u0591\u05B8\u0587\u059A\u059C")).withRequiredArg().ofType(Integer.class).defaultsTo(Integer.valueOf(decodeText("\u05D0\u05D8\u05D0\u05D8")));
        final ArgumentAcceptingOptionSpec<String> proxyUserSpec = optionParser.accepts(decodeText("\u0598\u059A\u0587\u0590\u0591\u05BD\u059B\u058D\u059A")).withRequiredArg();
        final ArgumentAcceptingOptionSpec<String> proxyPasswordSpec = optionParser.accepts(decodeText("\u0598\u059A\u0587\u0590\u0591\u05B8\u0589\u059B\u059B")).withRequiredArg();
        // randomString(8) is evaluated once, while the parser is being built, so a launch without
        // this option uses one random value as both the username and the uuid fallback.
        final ArgumentAcceptingOptionSpec<String> usernameSpec = optionParser.accepts(decodeText("\u059D\u059B\u058D\u059A\u0586\u0589\u0585\u058D")).withRequiredArg().defaultsTo(StringUtils.randomString(8));
        final ArgumentAcceptingOptionSpec<String> uuidSpec = optionParser.accepts(decodeText("\u059D\u059D\u0581\u058C")).withRequiredArg();
        final ArgumentAcceptingOptionSpec<String> accessTokenSpec = optionParser.accepts(decodeText("\u0589\u058B\u058B\u058D\u059B\u059B\u05BC\u0587\u0583\u058D\u0586")).withRequiredArg().required();
        final ArgumentAcceptingOptionSpec<String> versionSpec = optionParser.accepts(decodeText("\u059E\u058D\u059A\u059B\u0581\u0587\u0586")).withRequiredArg().required();
        final ArgumentAcceptingOptionSpec<Integer> widthSpec = optionParser.accepts(decodeText("\u059F\u0581\u058C\u059C\u0580")).withRequiredArg().ofType(Integer.class).defaultsTo(854);
        final ArgumentAcceptingOptionSpec<Integer> heightSpec = optionParser.accepts(decodeText("\u0580\u058D\u0581\u058F\u0580\u059C")).withRequiredArg().ofType(Integer.class).defaultsTo(480);
        final ArgumentAcceptingOptionSpec<String> userPropertiesSpec = optionParser.accepts(decodeText("\u059D\u059B\u058D\u059A\u05B8\u059A\u0587\u0598\u058D\u059A\u059C\u0581\u058D\u059B")).withRequiredArg().defaultsTo(decodeText("\u0593\u0595"));
        final ArgumentAcceptingOptionSpec<String> profilePropertiesSpec = optionParser.accepts(decodeText("\u0598\u059A\u0587\u058E\u0581\u0584\u058D\u05B8\u059A\u0587\u0598\u058D\u059A\u059C\u0581\u058D\u059B")).withRequiredArg().defaultsTo(decodeText("\u0593\u0595"));
        final ArgumentAcceptingOptionSpec<String> assetIndexSpec = optionParser.accepts(decodeText("\u0589\u059B\u059B\u058D\u059C\u05A1\u0586\u058C\u058D\u0590")).withRequiredArg();
        final ArgumentAcceptingOptionSpec<String> userTypeSpec = optionParser.accepts(decodeText("\u059D\u059B\u058D\u059A\u05BC\u0591\u0598\u058D")).withRequiredArg().defaultsTo(decodeText("\u0584\u058D\u058F\u0589\u058B\u0591"));
        final ArgumentAcceptingOptionSpec<String> versionTypeSpec = optionParser.accepts(decodeText("\u059E\u058D\u059A\u059B\u0581\u0587\u0586\u05BC\u0591\u0598\u058D")).withRequiredArg().defaultsTo(decodeText("\u059A\u058D\u0584\u058D\u0589\u059B\u058D"));
        final OptionSpec<String> nonOptionsSpec = optionParser.nonOptions();
        // Parse also throws when a value declared ofType(Integer.class) or File.class cannot be
        // converted, for example a non-numeric width.
        final OptionSet optionSet = optionParser.parse(args);
        final List<String> unrecognized = optionSet.valuesOf(nonOptionsSpec);
        if (!unrecognized.isEmpty()) {
            systemOut().println(decodeText("\u05A1\u058F\u0586\u0587\u059A\u058D\u058C\u05C8\u0589\u059A\u058F\u059D\u0585\u058D\u0586\u059C\u059B\u05D2\u05C8") + unrecognized);
        }
        final String proxyHost = (String)optionSet.valueOf((OptionSpec)proxyHostSpec);
        // The proxy stays as Proxy.NO_PROXY unless a proxy host is given and the SOCKS proxy is
        // built without error.
        Proxy proxy = defaultProxy();
        if (proxyHost != null) {
            try {
                // The cast unboxes the proxy port, which always has a default. An out-of-range
                // port makes InetSocketAddress throw IllegalArgumentException, for example 70000
                // against the 0 to 65535 range.
                proxy = new Proxy(socksType(), new InetSocketAddress(proxyHost, (int)optionSet.valueOf((OptionSpec)proxyPortSpec)));
            }
            catch (Exception ex) {
                systemOut().println(ex);
            }
        }
        final String proxyUser = (String)optionSet.valueOf((OptionSpec)proxyUserSpec);
        final String proxyPassword = (String)optionSet.valueOf((OptionSpec)proxyPasswordSpec);
        if (!proxy.equals(noProxy()) && isNotEmpty(proxyUser) && isNotEmpty(proxyPassword)) {
            // Authenticator.setDefault is JVM-wide, so these credentials answer every password
            // request the process gets, not just the proxy's.
            Authenticator.setDefault(new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(proxyUser, proxyPassword.toCharArray());
                }
            });
        }
        // The unboxing casts are safe because width and height default to 854 and 480.
        final int width = (int)optionSet.valueOf((OptionSpec)widthSpec);
        final int height = (int)optionSet.valueOf((OptionSpec)heightSpec);
        final boolean fullscreen = optionSet.has(decodeText("\u058E\u059D\u0584\u0584\u059B\u058B\u059A\u058D\u058D\u0586"));
        final boolean checkGlErrors = optionSet.has(decodeText("\u058B\u0580\u058D\u058B\u0583\u05AF\u0584\u05AD\u059A\u059A\u0587\u059A\u059B"));
        final boolean demo = optionSet.has(decodeText("\u058C\u058D\u0585\u0587"));
        final String version = (String)optionSet.valueOf((OptionSpec)versionSpec);
        // Registering PropertyMap.Serializer lets Gson turn the user and profile property JSON
        // strings into PropertyMap objects.
        final Gson gson = new GsonBuilder().registerTypeAdapter(PropertyMap.class, new PropertyMap.Serializer()).create();
        final PropertyMap userProperties = JsonUtils.gsonDeserialize(gson, (String)optionSet.valueOf((OptionSpec)userPropertiesSpec), PropertyMap.class);
        final PropertyMap profileProperties = JsonUtils.gsonDeserialize(gson, (String)optionSet.valueOf((OptionSpec)profilePropertiesSpec), PropertyMap.class);
        final String versionType = (String)optionSet.valueOf((OptionSpec)versionTypeSpec);
        final File gameDir = (File)optionSet.valueOf((OptionSpec)gameDirSpec);
        final File assetsDir = optionSet.has((OptionSpec)assetsDirSpec) ? ((File)optionSet.valueOf((OptionSpec)assetsDirSpec)) : new File(gameDir, decodeText("\u0589\u059B\u059B\u058D\u059C\u059B"));
        // The resource pack directory falls back the same way, to a subdirectory of gameDir.
        final File resourcePackDir = optionSet.has((OptionSpec)resourcePackDirSpec) ? ((File)optionSet.valueOf((OptionSpec)resourcePackDirSpec)) : new File(gameDir, decodeText("\u059A\u058D\u059B\u0587\u059D\u059A\u058B\u058D\u0598\u0589\u058B\u0583\u059B"));
        // Without an explicit uuid, the username value, given or random, is used as the uuid.
        final String uuid = optionSet.has((OptionSpec)uuidSpec) ? ((String)uuidSpec.value(optionSet)) : ((String)usernameSpec.value(optionSet));
        // assetIndex has no default and stays null when the option is absent.
        String assetIndex = null;
        if (optionSet.has((OptionSpec)assetIndexSpec)) {
            assetIndex = (String)assetIndexSpec.value(optionSet);
        }
        // server is null when not given. port always has a value because of its 25565 default.
        final String server = (String)optionSet.valueOf((OptionSpec)serverSpec);
        final Integer port = (Integer)optionSet.valueOf((OptionSpec)portSpec);
        final Session session = new Session((String)usernameSpec.value(optionSet), uuid, (String)accessTokenSpec.value(optionSet), (String)userTypeSpec.value(optionSet));
        // Groups every parsed value into the five parts of the configuration: user, display,
        // folders, game and server.
        final GameConfiguration gameConfiguration = new GameConfiguration(new GameConfiguration.UserInformation(session, userProperties, profileProperties, proxy), new GameConfiguration.DisplayInformation(width, height, fullscreen, checkGlErrors), new GameConfiguration.FolderInformation(gameDir, resourcePackDir, assetsDir, assetIndex), new GameConfiguration.GameInformation(demo, version, versionType), new GameConfiguration.ServerInformation(server, port));
        // The hook runs when the JVM shuts down normally, including after run returns or on
        // System.exit. It does not run on a forced kill.
        Runtime.getRuntime().addShutdownHook(new Thread(decodeText("\u05AB\u0584\u0581\u058D\u0586\u059C\u05C8\u059B\u0580\u059D\u059C\u058C\u0587\u059F\u0586\u05C8\u059C\u0580\u059A\u058D\u0589\u058C")) {
            @Override
            public void run() {
                GameClient.stopIntegratedServer();
            }
        });
        // The main thread is renamed before the client starts, so work done inside run executes
        // under that name.
        Thread.currentThread().setName(decodeText("\u05AB\u0584\u0581\u058D\u0586\u059C\u05C8\u059C\u0580\u059A\u058D\u0589\u058C"));
        // run executes on the calling thread, so main blocks until the client returns.
        new GameClient(gameConfiguration).run();
    }
	
	/**
	 * Thin wrapper over System.out, used for the non-option list and for proxy errors.
	 */
	private static PrintStream systemOut() {
		return System.out;
	}

	private static Proxy noProxy() {
		return Proxy.NO_PROXY;
	}

	private static Proxy defaultProxy() {
		return Proxy.NO_PROXY;
	}

	private static boolean isNotEmpty(final String value) {
		return value != null && !value.isEmpty();
	}

	// XORs every character with a fixed key to recover the original text
	private static String decodeText(final String encodedText) {
		final StringBuilder decodedText = new StringBuilder();
		for (int i = 0; i < encodedText.length(); ++i) {
			// XOR with the fixed key 0x5E8 maps each character to exactly one character, so the
			// output has the input's length. Applying it twice returns the original.
			decodedText.append((char) (encodedText.charAt(i) ^ 0x5E8));
		}
		return decodedText.toString();
	}
	
}
