// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

public final class Bukkit {
  public static CraftServer server;

  public static CraftServer getServer() { return server; }
  public static CraftServer getScheduler() { return server; }
  public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
  /**
   * Only an exact lowercase match is found, while Bukkit also matches name prefixes.
   */
  public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
  public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
}
