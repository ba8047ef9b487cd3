/*
 * Drives the plugin through StandInServer text lines and checks either what a line broadcasts or
 * the last message Ann got. Each test enables a fresh server in a temporary folder, with the
 * update URL pointing there so update checks read a local file, and gives Ann and Bob prefixes
 * before anyone joins.
 */
package me.welvidex.listeners3;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class MainTest {
    @TempDir
    Path dir;
    StandInServer server;
    String denied = "§cYou do not have permission to use this command!";

    @BeforeEach
    void enable() throws Exception {
        // With no resource file present, an update check fails and only prints the error.
        System.setProperty("listeners3.update-url", dir.toUri().toString());
        server = new StandInServer(dir.toFile(), true);
        server.enable();
        run("prefix Ann [A] ", "prefix Bob [B] ");
    }

    // What Ann was sent last
    String run(String... lines) {
        for (String line : lines) server.handle(line);
        var sent = server.players.get("Ann").messages;
        // Null when Ann has been sent nothing; only Ann's messages are read, whoever the lines
        // concern.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    void joinAndQuit() {
        // hasPlayedBefore stays false until the first join has been handled, which selects the
        // first-time message.
        assertEquals("§d[A] Ann joined for the first time!", server.handle("join Ann"));
        assertEquals("§c- [A] Ann", server.handle("quit Ann"));
        assertEquals("§a+ [A] Ann", server.handle("join Ann"));
    }

    @Test
    void commandSpy() {
        assertEquals(denied, run("join Ann", "join Bob", "cmd Ann /cmdspy"));
        // /cspy reaches the same command as /cmdspy.
        assertEquals("§aYou have enabled command spy!", run("perm Ann listeners3.cmdspy", "cmd Ann /cspy"));
        assertEquals("§7[CmdSpy] [B] Bob: /test hi", run("cmd Bob /test hi"));
        // There is no assertion: these lines pass only if no listener throws for them.
        run("join Cid", "cmd Cid /signspy", "sign Cid 1|2|3|4", "chat Cid hi", "quit Cid");
    }

    @Test
    void signSpy() {
        assertEquals("§aYou have enabled sign spy!", run("join Ann", "join Bob", "cmd Ann /signspy"));
        assertEquals("§7[SignSpy] [B] Bob:\n§7Line 1: §c1\n§7Line 2: §c2\n§7Line 3: §c3\n§7Line 4: §c4", run("sign Bob 1|2|3|4"));
        // Once spy is disabled, Bob's sign is not relayed, so the disable notice stays Ann's last
        // message.
        assertEquals("§aYou have disabled sign spy!", run("cmd Ann /signspy", "sign Bob 5|6|7|8"));
    }

    @Test
    void pluginCommand() throws Exception {
        assertEquals("§c§lUSAGE: §7/listeners <arguement>", run("join Ann", "join Bob", "quit Bob", "cmd Ann /listeners3"));
        // Only join_message is saved; every other key still comes from the jar's config after the
        // reload.
        Files.writeString(dir.resolve("plugins/Listeners3/config.yml"), "join_message: <player> is back");
        assertEquals(denied, run("cmd Ann /listeners3 reload"));
        assertEquals("§7Succesfully reloaded config file!", run("perm Ann listeners3.reload", "cmd Ann /listeners3 reload"));
        assertEquals("Bob is back", server.handle("join Bob"));
        assertEquals("§b§l     LISTENERS VERSION:\n§71.0", run("cmd Ann /listeners3 version"));
    }

    @Test
    void chatFormat() {
        // The % is doubled and colour codes are translated before the message goes in, so 100% and
        // &cred survive as typed.
        assertEquals("[A] Ann§7: §f100% &cred", server.handle("chat Ann 100% &cred"));
    }

    @Test
    void updateCheck() throws Exception {
        Files.writeString(dir.resolve("86144"), "2.0\n");
        // A version that differs from the plugin's makes Ann's join produce the out-dated notice.
        assertTrue(run("join Ann").startsWith("§cListeners3 is out-dated!"));
        Files.writeString(dir.resolve("86144"), "1.0\n");
        run("join Bob");
        assertTrue(server.players.get("Bob").messages.isEmpty());
    }

    @Test
    void testCommand() {
        assertEquals("§c§lUSAGE: §7/test <message>", run("cmd Ann /test"));
        assertEquals("§aHi §lthere", run("cmd Ann /test &aHi &lthere"));
    }

    @Test
    void withoutLuckPerms() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        (server = new StandInServer(dir.resolve("bare").toFile(), false)).enable();
        System.setOut(out);
        assertTrue(printed.toString().contains("You don't have LuckPerms installed!"));
        // Without LuckPerms, enabling stops before the data folder is created.
        assertFalse(Files.exists(dir.resolve("bare")));
        assertEquals("Cid left the game", server.handle("quit Cid"));
    }
}
