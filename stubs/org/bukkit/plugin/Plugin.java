// Stand-in for Bukkit's Plugin, a class here: described by /plugin.yml, data in plugins/<name>.
package org.bukkit.plugin;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.yaml.snakeyaml.Yaml;

public abstract class Plugin {
  private final File dataFolder = new File("plugins", (String) description().get("name"));

  public static Map<String, Object> description() { return new Yaml().load(Plugin.class.getResourceAsStream("/plugin.yml")); }
  public File getDataFolder() { return dataFolder; }
  public CraftServer getServer() { return Bukkit.getServer(); }
  public abstract void onEnable();
  public abstract void onDisable();
  public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

  public void saveDefaultConfig() {
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      dataFolder.mkdirs();
      // An existing file makes this throw and print a trace, while Bukkit skips it silently.
      Files.copy(in, new File(dataFolder, "config.yml").toPath());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public FileConfiguration getConfig() {
    // The file is reread on every call, while Bukkit caches it until reloadConfig.
    FileConfiguration config = new YamlConfiguration();
    try {
      config.load(new File(dataFolder, "config.yml"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return config;
  }
}
