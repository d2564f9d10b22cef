/*
 * Keeps Main.Flyers in step with who is online, reports flight toggles in the action bar, and runs
 * the repeating task that calls announceFly on every Flyer.
 */
package cx.sfy.votefly;

import cx.sfy.votefly.utils.ActionBar;
import cx.sfy.votefly.utils.Database;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class Synchronizer implements Listener {

	public static void Enabler(){
		setFly();
	}
	
  @EventHandler
  public void onJoin(PlayerJoinEvent e){
    Player p = e.getPlayer();
    // Database returns a zero balance for names it has not seen.
    int time = Database.getTime(p.getName());
    Main.Flyers.add(new Flyer(p, time));
  }
  
  @EventHandler
  public void onLeave(PlayerQuitEvent e){
    Player p = e.getPlayer();
    for(int i = 0; i < Main.Flyers.size(); i++){
      Flyer fl = Main.Flyers.get(i);
      // Matched by name. The balance is stored in Database before the entry is removed, and the
      // break stops the loop right after the removal.
      if(fl.getPlayer().getName().equals(p.getName())){
        fl.save();
        Main.Flyers.remove(i);
        break;
      }
    }
  }
  
  @EventHandler
  public void onToggle(PlayerToggleFlightEvent e){
    Player p = e.getPlayer();

      if(e.isFlying()){
        ActionBar.send(p, "§3§l» §fModul de zburat a fost §aactivat§f.");
      }
      else{
        ActionBar.send(p, "§3§l» §fModul de zburat a fost §cdezactivat§f.");
      }

  }
  
  public static void setFly(){
    // 20 ticks is one second at the normal tick rate, so each Flyer is charged about once a
    // second, starting after one second.
    Bukkit.getScheduler().runTaskTimer(Main.p, new Runnable(){
      @Override
      public void run(){
        for(Flyer f : Main.Flyers) {
          f.announceFly();
        }
      }
    }, 20L, 20L);
  }
}
