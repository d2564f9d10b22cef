/*
 * Plugin entry point. On enable it loads the config, opens Database, gives each online player a
 * Flyer, starts the Synchronizer timer and registers listeners. On shutdown it saves each Flyer
 * and writes the file. The static Flyers list is shared with Synchronizer, which adds, removes and
 * ticks entries, while the vf command edits balances in it.
 */
package cx.sfy.votefly;

import cx.sfy.votefly.utils.Database;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static Plugin p;
	File cfgf = new File(this.getDataFolder(), "config.yml");
	public static FileConfiguration config;
	public static List<Flyer> Flyers = new ArrayList<Flyer>();

	@Override
	public void onEnable() {
		// This must come first, because Database builds its file path from Main.p when the class
		// is first used, and the timer is scheduled against it.
		p = this;

		if(!cfgf.exists()) {
			p.saveDefaultConfig();
		}

		config = p.getConfig();
		Database.Enabler();

		// Covers players already online when the plugin is enabled, since no join event fires for
		// them.
		for(Player p : Bukkit.getOnlinePlayers()) {
			int time = Database.getTime(p.getName());
			Flyers.add(new Flyer(p, time));
		}

		Synchronizer.Enabler();
		
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getServer().getPluginManager().registerEvents(new Synchronizer(), this);
		
		Bukkit.getLogger().info("§e[§a✔§e] §fVoteFly System.");
	}

	@Override
	public void onDisable() {
		// Each balance is copied into Database before the single write to disk.
		for(Flyer f : Flyers) {
			f.save();
		}
		Database.save();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[]args) {
		if(cmd.getName().equalsIgnoreCase("vf") && sender.hasPermission("votefly.admin")) {
			if(args.length == 1) {
				if(args[0].equals("give")) {
					sender.sendMessage("/vf give [Username] [Seconds]");
				}

				else if(args[0].equals("remove")) {
					sender.sendMessage("/vf remove [Username] [Seconds]");
				}

				else{
					sender.sendMessage("§aValid args: §egive, remove");
				}
			}

			else if(args.length == 3) {
				if(args[0].equals("give")) {
					Player pl = Bukkit.getPlayer(args[1]);
					int itg;
					try {
						// A non-numeric amount returns false, so the server shows the command's
						// usage.
						itg = Integer.valueOf(args[2]);
					} catch (NumberFormatException e) {
						return false;
					}

					// An unknown or offline name is ignored silently. Only the matching Flyer
					// changes, and the loop stops at it.
					if(pl != null) {
						for(Flyer f : Flyers) {
							if(f.getPlayer().equals(pl)) {
								f.addSeconds(itg);
								f.getPlayer().sendMessage("§3§l» §fAi primit §c"+itg+" §fsecunde de zburat.");
								break;
							}
						}
					}
				}

				if(args[0].equals("remove")) {
					Player pl = Bukkit.getPlayer(args[1]);
					int itg;
					try {
						itg = Integer.valueOf(args[2]);
					} catch (NumberFormatException e) {
						return false;
					}

					if(pl != null) {
						for(Flyer f : Flyers) {
							if(f.getPlayer().equals(pl)) {
								f.delSeconds(itg);
								break;
							}
						}

					}
				}
			}

			else if(args.length == 2) {
				// Any first word with two arguments resets the named player's balance to zero.
				Player pl = Bukkit.getPlayer(args[1]);

				if(pl != null) {
					for(Flyer f : Flyers) {
						if(f.getPlayer().equals(pl)) {
							f.reset();
							break;
						}
					}
				}
			}

			else {
				sender.sendMessage("§aValid args: §egive, remove, reset");
			}
			return true;
		}
		return false;
	}
}
