// Stand-in for the 1.8 server: the console, plugin manager and scheduler in one.
package org.bukkit.craftbukkit.v1_8_R3;

import com.sk89q.worldguard.bukkit.*;
import com.sk89q.worldguard.protection.regions.*;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;

public class CraftServer implements CommandSender {
  public final Map<String, Player> players = new LinkedHashMap<>();
  public final World world = new World();
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
  private final Map<String, Object> description = Plugin.description();
  private Plugin plugin;
  private long tick;

  public static void main(String[] args) throws Exception {
    new CraftServer().run(System.in);
  }

  public void run(InputStream input) throws Exception {
    Bukkit.server = this;
    plugin = (Plugin) Class.forName((String) description.get("main")).newInstance();
    plugin.onEnable();
    BufferedReader in = new BufferedReader(new InputStreamReader(input));
    for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop"); ) {
      String[] w = line.split(" +");
      Player p = Bukkit.getPlayer(w[w.length > 1 ? 1 : 0]);
      switch (w[0]) {
        case "join": players.put(w[1].toLowerCase(), p = new Player(w[1])); call(new PlayerJoinEvent(p)); break;
        case "quit": call(new PlayerQuitEvent(p)); players.remove(w[1].toLowerCase()); break;
        case "op": p.op = true; break;
        case "perm": p.permissions.add(w[2]); break;
        case "move": p.location = location(w, 2); break;
        case "region": WGBukkit.getRegionManager(world).regions.add(new ProtectedRegion(w[1], location(w, 2), location(w, 5))); break;
        case "wait":
          for (long end = tick + 20 * Long.parseLong(w[1]); tick < end; ) {
            tick++;
            tasks.forEach((task, t) -> { if (tick >= t[0] && (tick - t[0]) % t[1] == 0) task.run(); });
          }
          break;
        case "fly":
          if (p.getAllowFlight()) {
            call(new PlayerToggleFlightEvent(p, !p.isFlying()));
            p.setFlying(!p.isFlying());
          }
          break;
        case "as": command(p, Arrays.copyOfRange(w, 2, w.length)); break;
        default: command(this, w);
      }
    }
    plugin.onDisable();
  }

  private static Location location(String[] w, int i) {
    return new Location(Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
  }

  private void command(CommandSender sender, String[] w) {
    Map<String, String> declared = ((Map<String, Map<String, String>>) description.get("commands")).get(w[0].toLowerCase());
    // This reply is shorter than Bukkit's, which also suggests typing /help.
    if (declared == null) sender.sendMessage("Unknown command.");
    else try {
      if (!plugin.onCommand(sender, new Command(w[0].toLowerCase()), w[0], Arrays.copyOfRange(w, 1, w.length))) {
        sender.sendMessage(declared.get("usage").replace("<command>", w[0]));
      }
    } catch (RuntimeException e) {
      sender.sendMessage("An internal error occurred while attempting to perform this command");
    }
  }

  private void call(Object event) throws ReflectiveOperationException {
    for (Listener listener : listeners) {
      for (Method m : listener.getClass().getMethods()) {
        // Handlers run in getMethods order, while Bukkit sorts them by EventPriority.
        if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
      }
    }
  }

  public CraftServer getPluginManager() { return this; }
  /**
   * The plugin is ignored, while Bukkit ties the listener to it and refuses a disabled plugin.
   */
  public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
  /**
   * Unlike Bukkit, this returns no BukkitTask handle and ignores the plugin.
   */
  public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] {tick + delay, period}); }
  public boolean hasPermission(String permission) { return true; }
  public void sendMessage(String message) { System.out.println(message); }
}
