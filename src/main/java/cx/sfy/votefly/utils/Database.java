/*
 * Stores flight balances in the YAML file vf.db in the plugin folder, under keys "flyers.<name>".
 * The data is kept in memory and written out only by save.
 */
package cx.sfy.votefly.utils;

import cx.sfy.votefly.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Database {
	
	private static File file = new File(Main.p.getDataFolder(), "vf.db");
	private static FileConfiguration db;
	private static boolean loaded;
	
	public static void Enabler() {
		db = new YamlConfiguration();
		
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			db.load(file);
			loaded = true;
		} catch (IOException | InvalidConfigurationException e) {
			loaded = false;
			e.printStackTrace();
		}
	}
	
	public static int getTime(String user) {
		if(db.contains("flyers."+user)) {
			return db.getInt("flyers."+user);
		}
		
		else{
			// An unknown name is recorded as zero so it appears in the file on the next save.
			db.set("flyers."+user, 0);
			return 0;
		}
	}
	
	public static void setTime(String user, int time) {
		db.set("flyers."+user, time);
	}
	
	public static void save() {
		// If loading failed, the file is left as it is instead of being replaced by the in-memory
		// data.
		if(!loaded) {
			return;
		}
		try {
			db.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
