// Stand-in for Bukkit's Player: messages go to the console; taking flight away lands it.
package org.bukkit.entity;

import java.util.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
  private final String name;
  public final Set<String> permissions = new HashSet<>();
  public Location location = new Location(0, 0, 0);
  public boolean op;
  private boolean allowFlight, flying;

  public Player(String name) { this.name = name; }
  public String getName() { return name; }
  public boolean isOp() { return op; }
  public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
  public World getWorld() { return Bukkit.getServer().world; }
  public Location getLocation() { return location; }
  public boolean getAllowFlight() { return allowFlight; }
  public void setAllowFlight(boolean allow) { allowFlight = allow; flying &= allow; }
  public boolean isFlying() { return flying; }
  public void setFlying(boolean flying) { this.flying = flying; }
  /**
   * Builds a new handle on each call, while CraftBukkit returns the same one.
   */
  public EntityPlayer getHandle() { return new EntityPlayer(name); }
  public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
