/*
 * Tracks one player's remaining flight seconds and spends them while the player flies. Each
 * announceFly call does three things: it grants or revokes flight based on the bypass permission,
 * the balance and the "pvp" region check; it shows the time left in the action bar; and it charges
 * one second. Add, delete and reset leave operators' balances untouched. Save hands the balance to
 * Database under the player's name.
 */
package cx.sfy.votefly;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import cx.sfy.votefly.utils.ActionBar;
import cx.sfy.votefly.utils.Database;

import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Flyer {
  
  private Player player;
  /**
   * Remaining flight seconds. delSeconds can push it below zero, and announceFly clamps it back to
   * zero once it runs out.
   */
  private int seconds;
  
  public Flyer(Player p, int seconds) {
    this.player = p;
    this.seconds = seconds;
  }
  
  public void addSeconds(int s) {
    if (this.player.isOp()) return;
    this.seconds += s;
  }
  
  public void delSeconds(int s) {
    if (this.player.isOp()) return;
    this.seconds -= s;
  }
  
  public void reset() {
    if (this.player.isOp()) return;
    this.seconds = 0;
  }
  
  public int getSeconds() {
    return this.seconds;
  }
  
  // Flight is not allowed inside any region with the id "pvp".
  public static boolean allowFly(Player p) {
    Set<ProtectedRegion> pr = WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation()).getRegions();
    for (ProtectedRegion reg : pr) {
      if (reg.getId().equals("pvp")) return false;
    }
    return true;
  }
  
  /**
   * Leaves out any zero day, hour or minute unit but always prints seconds. For example, 3725
   * gives "1h 2m 5s" and 3605 gives "1h 5s".
   */
  public static String timeformat(int totalSecs) {
    String days = totalSecs / 86400 == 0 ? "" : totalSecs / 86400 + "d ";
    String hours = (totalSecs % 86400) / 3600 == 0 ? "" : (totalSecs % 86400) / 3600 + "h ";
    String minutes = (totalSecs % 3600) / 60 == 0 ? "" : (totalSecs % 3600) / 60 + "m ";
    String seconds = totalSecs % 60 + "s";
    return days + hours + minutes + seconds;
  }
  
  public void announceFly() {
    String msg = ChatColor.translateAlternateColorCodes('&', Main.config.getString("format"));
    // Bypass holders get flight without a balance and never lose seconds.
    if (this.player.hasPermission("votefly.bypass")) {
      if (!this.player.getAllowFlight()) {
        this.player.setAllowFlight(true);
      }
      return;
    }
    if (this.seconds > 0) {
      // Inside a "pvp" region flight is taken away, and no second is spent on that call.
      if (!Flyer.allowFly(this.player)) {
        if (this.player.isFlying()) {
          this.player.setFlying(false);
        }
        if (this.player.getAllowFlight()) {
          this.player.setAllowFlight(false);
        }
        return;
      } else if (!this.player.getAllowFlight()) {
        this.player.setAllowFlight(true);
      }
      // Only time spent actually flying is charged, one second per call, so having flight allowed
      // while standing costs nothing.
      if (this.player.isFlying()) {
        msg = msg.replaceAll("\\{TIME\\}", Flyer.timeformat(this.seconds));
        ActionBar.send(this.player, msg);
        --this.seconds;
      }
    } else {
      // The expiry message goes out only on the call that revokes flight, not on every later call.
      if (this.player.getAllowFlight()) {
        this.player.setAllowFlight(false);
        this.player.sendMessage("\u00a73\u00a7l\u00bb \u00a7fTimpul tau de zburat a expirat! Pentru a obtine mai mult, foloseste comanda \u00a7c/vote");
      }
      if (this.player.isFlying()) {
        this.player.setFlying(false);
      }
      if (this.seconds < 0) {
        this.seconds = 0;
      }
    }
  }
  
  public boolean isFlying() {
    return this.player.isFlying();
  }
  
  public Player getPlayer() {
    return this.player;
  }
  
  public void save() {
    Database.setTime(this.player.getName(), this.seconds);
  }
}
