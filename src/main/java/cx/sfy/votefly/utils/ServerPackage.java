/*
 * Builds the versioned net.minecraft.server and org.bukkit.craftbukkit package names from the
 * running server's package, and loads classes from them by simple name.
 */
package cx.sfy.votefly.utils;

import org.bukkit.Bukkit;

public enum ServerPackage {
	
  MINECRAFT("net.minecraft.server." + getServerVersion()),
  CRAFTBUKKIT("org.bukkit.craftbukkit." + getServerVersion());
  
  private final String path;
  
  ServerPackage(String path) {
    this.path = path;
  }
  
  public static String getServerVersion() {
    // Takes the part of the server class's package name that follows a fixed-length prefix.
    return Bukkit.getServer().getClass().getPackage().getName().substring(23);
  }
  
  @Override
  public String toString() {
    return path;
  }
  
  public Class<?> getClass(String className) throws ClassNotFoundException {
    return Class.forName(toString() + "." + className);
  }
}
