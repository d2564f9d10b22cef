/*
 * Runs the plugin through the scripted CraftServer: each test feeds console lines such as join,
 * wait and fly, captures what is printed, and checks action-bar texts, replies and the balance
 * file in plugins/VoteFly.
 */
package cx.sfy.votefly;

import static org.junit.jupiter.api.Assertions.*;

import cx.sfy.votefly.utils.Database;
import java.io.*;
import java.nio.file.Files;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class VoteFlyTest {
  static final File DIR = new File("plugins/VoteFly"), DB = new File(DIR, "vf.db");
  static final String USAGE = "/vf give|remove|reset [Username] [Seconds]\n";

  /**
   * Main.Flyers is static and outlives a server run, so it is cleared along with the files.
   */
  @BeforeEach
  void clean() {
    Main.Flyers.clear();
    DB.delete();
    new File(DIR, "config.yml").delete();
  }

  /**
   * Restores System.out after the run and drops each § together with the character after it.
   */
  static String console(CraftServer server, String... lines) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    server.run(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
    System.setOut(out);
    return printed.toString("UTF-8").replaceAll("§.", "");
  }

  static String console(String... lines) throws Exception {
    return console(new CraftServer(), lines);
  }

  /**
   * Keeps only action-bar lines, cuts each to its last word and joins them, so "[Steve action bar]
   * 3s" gives "3s".
   */
  static String bar(String out) {
    return out.replaceAll("(?m)^(?!.*action bar).*\n", "").replaceAll("(?m)^.* ", "").replace('\n', ' ').trim();
  }

  static String db() throws IOException {
    return new String(Files.readAllBytes(DB.toPath()));
  }

  @Test
  void givenTimeCountsDownWhileFlyingUntilItExpires() throws Exception {
    String out = console("join Steve", "vf give Steve 3", "wait 1", "fly Steve", "fly Steve", "fly Steve", "wait 4",
        "fly Steve");
    assertTrue(out.contains("Ai primit 3 secunde"));
    // Three toggles give on, off, on; wait 4 then shows 3s, 2s, 1s.
    assertEquals("activat. dezactivat. activat. 3s 2s 1s", bar(out));
    assertTrue(out.contains("expirat"));
    assertTrue(new File(DIR, "config.yml").exists());
    assertTrue(db().contains("Steve: 0"));
  }

  @Test
  void storedBalanceIsReadOnJoinAndForPlayersOnlineAtStart() throws Exception {
    DIR.mkdirs();
    Files.write(DB.toPath(), "flyers: {Steve: 5, Alex: 7}".getBytes());
    CraftServer server = new CraftServer();
    server.players.put("alex", new Player("Alex"));
    // Alex is online before run, so his 7 is read at enable; Steve's 5 is read at join.
    assertTrue(bar(console(server, "join Steve", "wait 1", "fly Alex", "fly Steve", "wait 1")).endsWith("7s 5s"));
    Files.write(DB.toPath(), "flyers: {Steve: 5".getBytes());
    console("join Steve");
    // The unparsable file must be left exactly as written.
    assertEquals("flyers: {Steve: 5", db());
  }

  @Test
  void standingStillAndPvpRegionSpendNothing() throws Exception {
    assertEquals("activat. activat. 5s", bar(console("join Steve", "vf give Steve 5", "move Steve 50 0 0", "wait 2",
        "fly Steve", "region pvp 0 0 0 9 9 9", "move Steve 5 5 5", "wait 2", "move Steve 50 0 0", "wait 1",
        "fly Steve", "wait 1")));
  }

  @Test
  void removeAndResetChangeBalanceAndBelowZeroBecomesZero() throws Exception {
    // 10 minus 4 shows 6s; after reset, removing 3 prints no countdown.
    assertEquals("activat. 6s", bar(console("join Steve", "vf give Steve 10", "vf remove Steve 4", "wait 1",
        "fly Steve", "wait 1", "vf reset Steve", "wait 1", "vf remove Steve 3", "wait 1")));
    // Removing 3 from a reset balance stores 0.
    assertTrue(db().contains("Steve: 0"));
  }

  @Test
  void bypassFliesFree() throws Exception {
    assertEquals("activat.", bar(console("join Steve", "perm Steve votefly.bypass", "wait 1", "fly Steve", "wait 2")));
  }

  @Test
  void helpErrorsAndSendersWithoutAdmin() throws Exception {
    // The whole console text must match, so joining prints nothing and Steve, lacking admin, gets
    // the usage.
    assertEquals("Valid args: give, remove, reset\n/vf give [Username] [Seconds]\nValid args: give, remove\n" + USAGE
        + "[Steve] " + USAGE,
        console("vf", "vf give", "vf foo", "vf give Steve x", "join Steve", "as Steve vf give Steve 5"));
  }

  @Test
  void quitKeepsBalanceOperatorsAreNotChangedStopWritesAdminsSaveStores() throws Exception {
    console("join Steve", "vf give Steve 5", "op Steve", "vf give Steve 9", "vf remove Steve 1", "vf reset Steve",
        "quit Steve", "join Alex", "perm Alex votefly.admin", "vf give Alex 7");
    // Steve's 5 survives quit and the changes made while he is an operator.
    assertTrue(db().contains("{Steve: 5, Alex: 7}"));
    // Steve has quit, so index 0 is Alex: 7 plus 1 gives 8.
    Main.Flyers.get(0).addSeconds(1);
    Main.Flyers.get(0).save();
    assertEquals(8, Database.getTime("Alex"));
  }

  @Test
  void timeformatLeavesOutEmptyParts() {
    // 90061 = 86400 + 3600 + 60 + 1.
    assertEquals("1d 1h 1m 1s", Flyer.timeformat(90061));
    assertEquals("0s", Flyer.timeformat(0));
  }
}
