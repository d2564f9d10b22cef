// Stand-in for WorldGuard's ProtectedRegion: an id and a box between two corners.
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

public class ProtectedRegion {
  private final String id;
  private final Location min, max;

  public ProtectedRegion(String id, Location min, Location max) { this.id = id; this.min = min; this.max = max; }
  public String getId() { return id; }

  public boolean contains(Location at) {
    return at.x >= min.x && at.x <= max.x && at.y >= min.y && at.y <= max.y && at.z >= min.z && at.z <= max.z;
  }
}
