/*
 * Tests Main.main end to end by capturing System.out and checking the lines GameClient prints from
 * the configuration Main builds. Most tests go through start, which supplies the required access
 * token and version, then check the defaults and the values of given options. The proxy test
 * changes the JVM-wide default Authenticator, so it affects any later code in the same JVM.
 */
package net.minecraft.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import joptsimple.OptionException;

import org.junit.Test;

public class MainTest {

    // Runs the start as the launcher does and returns what the game client stand-in prints.
    private static String run(final String... args) {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final PrintStream systemOut = System.out;
        // Restoring in finally keeps output from staying redirected for later tests when main
        // throws, as it does without an access token.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(systemOut);
        }
        return printed.toString();
    }

    private static String start(final String... options) {
        // Prepends the four required arguments, so start("--demo") runs main with five:
        // --accessToken 0 --version 1.12.2 --demo.
        final String[] args = new String[options.length + 4];
        System.arraycopy(new String[] {"--accessToken", "0", "--version", "1.12.2"}, 0, args, 0, 4);
        System.arraycopy(options, 0, args, 4, options.length);
        return run(args);
    }

    private static void assertPrinted(final String output, final String... parts) {
        for (final String part : parts) {
            assertTrue(part + " in " + output, output.contains(part));
        }
    }

    @Test
    public void session() {
        // Without --username, the regex requires an 8-character alphanumeric name and, through the
        // \1 backreference, a uuid equal to it; (?s) lets .* span the printed lines.
        assertTrue(start().matches("(?s).*username=([A-Za-z0-9]{8}); uuid=\\1; accessToken=0; userType=legacy;.*"));
        assertPrinted(start("--username", "Steve", "--uuid", "1234", "--userType", "mojang"), "username=Steve; uuid=1234; accessToken=0; userType=mojang;");
        try {
            run("--version", "1.12.2");
            fail("started without an access token");
        } catch (OptionException e) {
            // The subclass is compared by its simple name rather than caught by its type.
            assertEquals("MissingRequiredOptionsException", e.getClass().getSimpleName());
        }
    }

    @Test
    public void properties() {
        // An array value becomes a list, printed in TreeMap form as {a=[x, y]}.
        assertPrinted(start("--userProperties", "{\"a\":[\"x\",\"y\"]}"), "userProperties={a=[x, y]}; profileProperties={};");
    }

    @Test
    public void window() {
        assertPrinted(start(), "width=854; height=480; fullscreen=false; checkGlErrors=false");
        assertPrinted(start("--width", "1024", "--height", "768", "--fullscreen", "--checkGlErrors"), "width=1024; height=768; fullscreen=true; checkGlErrors=true");
    }

    @Test
    public void folders() {
        // Paths are built with File so the expected separator matches the platform, for example
        // game/resourcepacks on Unix.
        assertPrinted(start("--gameDir", "game"), "resourcePackDir=" + new File("game", "resourcepacks") + "; assetsDir=" + new File("game", "assets") + "; assetIndex=null");
        assertPrinted(start("--gameDir", "game", "--assetsDir", "a", "--resourcePackDir", "r", "--assetIndex", "1.12"), "gameDir=game; resourcePackDir=r; assetsDir=a; assetIndex=1.12");
    }

    @Test
    public void game() {
        assertPrinted(start(), "demo=false; version=1.12.2; versionType=release;");
        assertPrinted(start("--demo", "--versionType", "snapshot"), "demo=true; version=1.12.2; versionType=snapshot;");
    }

    @Test
    public void server() {
        assertPrinted(start("--server", "localhost"), "server=localhost; port=25565");
        assertPrinted(start("--server", "localhost", "--port", "25566"), "port=25566");
    }

    @Test
    public void proxy() {
        // Clears any earlier default so the null check below sees no authenticator; user and
        // password without a host give DIRECT and install none.
        Authenticator.setDefault(null);
        assertPrinted(start("--proxyUser", "user", "--proxyPass", "pass"), "proxy=DIRECT");
        assertEquals(null, Authenticator.requestPasswordAuthentication(null, null, 0, null, null, null));
        assertPrinted(start("--proxyHost", "127.0.0.1", "--proxyPort", "1080", "--proxyUser", "user", "--proxyPass", "pass"), "proxy=SOCKS @ /127.0.0.1:1080");
        // After a SOCKS proxy is set, the default Authenticator answers with the given user and
        // password.
        final PasswordAuthentication answer = Authenticator.requestPasswordAuthentication(null, null, 0, null, null, null);
        assertEquals("user", answer.getUserName());
        assertEquals("pass", new String(answer.getPassword()));
    }

    @Test
    public void ignoredArguments() {
        // Leftover words and unknown options are printed as a list, and the start still goes on.
        assertPrinted(start("extra", "--foo", "bar"), ": [extra, --foo, bar]", "version=1.12.2");
    }
}
