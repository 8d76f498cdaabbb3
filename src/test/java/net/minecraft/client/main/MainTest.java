package net.minecraft.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

import joptsimple.OptionException;

import org.junit.Test;

public class MainTest {

    private String output;

    // Runs the start as the launcher does and reads what the game client stand-in prints, as name=value pairs.
    private Map<String, String> start(final String... args) {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final PrintStream systemOut = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(systemOut);
        }
        output = printed.toString();
        final Map<String, String> values = new HashMap<String, String>();
        for (final String pair : output.split("; |\n")) {
            if (pair.contains("=") && !pair.startsWith("{")) {
                values.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1).trim());
            }
        }
        return values;
    }

    private Map<String, String> startWith(final String... options) {
        final String[] args = new String[options.length + 4];
        args[0] = "--accessToken";
        args[1] = "token";
        args[2] = "--version";
        args[3] = "1.12.2";
        System.arraycopy(options, 0, args, 4, options.length);
        return start(args);
    }

    @Test
    public void session() {
        Map<String, String> values = startWith();
        assertTrue(values.get("username").matches("[A-Za-z0-9]{8}"));
        assertEquals(values.get("username"), values.get("uuid"));
        assertEquals("token", values.get("accessToken"));
        values = startWith("--username", "Steve", "--uuid", "1234", "--userType", "mojang");
        assertEquals("Steve", values.get("username"));
        assertEquals("1234", values.get("uuid"));
        assertEquals("mojang", values.get("userType"));
        try {
            start("--version", "1.12.2");
            fail("started without an access token");
        } catch (OptionException e) {
            assertEquals("MissingRequiredOptionsException", e.getClass().getSimpleName());
        }
    }

    @Test
    public void properties() {
        final Map<String, String> values = startWith("--userProperties", "{\"a\":[\"x\",\"y\"]}");
        assertEquals("{a=[x, y]}", values.get("userProperties"));
        assertEquals("{}", values.get("profileProperties"));
    }

    @Test
    public void window() {
        Map<String, String> values = startWith();
        assertEquals("854", values.get("width"));
        assertEquals("480", values.get("height"));
        assertEquals("false", values.get("fullscreen"));
        values = startWith("--width", "1024", "--height", "768", "--fullscreen", "--checkGlErrors");
        assertEquals("1024", values.get("width"));
        assertEquals("768", values.get("height"));
        assertEquals("true", values.get("fullscreen"));
        assertEquals("true", values.get("checkGlErrors"));
    }

    @Test
    public void folders() {
        Map<String, String> values = startWith("--gameDir", "game");
        assertEquals(new File("game", "assets").toString(), values.get("assetsDir"));
        assertEquals(new File("game", "resourcepacks").toString(), values.get("resourcePackDir"));
        assertEquals("null", values.get("assetIndex"));
        values = startWith("--gameDir", "game", "--assetsDir", "a", "--resourcePackDir", "r", "--assetIndex", "1.12");
        assertEquals("a", values.get("assetsDir"));
        assertEquals("r", values.get("resourcePackDir"));
        assertEquals("1.12", values.get("assetIndex"));
    }

    @Test
    public void game() {
        assertEquals("release", startWith().get("versionType"));
        final Map<String, String> values = startWith("--demo", "--versionType", "snapshot");
        assertEquals("true", values.get("demo"));
        assertEquals("1.12.2", values.get("version"));
        assertEquals("snapshot", values.get("versionType"));
    }

    @Test
    public void server() {
        assertEquals("25565", startWith("--server", "localhost").get("port"));
        final Map<String, String> values = startWith("--server", "localhost", "--port", "25566");
        assertEquals("localhost", values.get("server"));
        assertEquals("25566", values.get("port"));
    }

    @Test
    public void proxy() {
        Authenticator.setDefault(null);
        assertEquals("DIRECT", startWith("--proxyUser", "user", "--proxyPass", "pass").get("proxy"));
        assertEquals(null, Authenticator.requestPasswordAuthentication(null, null, 0, null, null, null));
        final Map<String, String> values = startWith("--proxyHost", "127.0.0.1", "--proxyPort", "1080", "--proxyUser", "user", "--proxyPass", "pass");
        assertEquals("SOCKS @ /127.0.0.1:1080", values.get("proxy"));
        final PasswordAuthentication answer = Authenticator.requestPasswordAuthentication(null, null, 0, null, null, null);
        assertEquals("user", answer.getUserName());
        assertEquals("pass", new String(answer.getPassword()));
    }

    @Test
    public void ignoredArguments() {
        final Map<String, String> values = startWith("extra", "--foo", "bar");
        assertTrue(output.contains(": [extra, --foo, bar]"));
        assertEquals("1.12.2", values.get("version"));
    }
}
