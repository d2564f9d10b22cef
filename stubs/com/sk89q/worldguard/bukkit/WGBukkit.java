// Stand-in for WorldGuard's WGBukkit: each world's regions, and those that hold a point.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.*;

public class WGBukkit {
  private static final Map<World, RegionManager> managers = new HashMap<>();

  public static RegionManager getRegionManager(World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }

  public static class RegionManager {
    public final List<ProtectedRegion> regions = new ArrayList<>();

    public ApplicableRegionSet getApplicableRegions(Location at) {
      // The set is recomputed on each getRegions() call, unlike WorldGuard's fixed result set.
      return () -> regions.stream().filter(r -> r.contains(at)).collect(Collectors.toSet());
    }
  }

  public interface ApplicableRegionSet {
    Set<ProtectedRegion> getRegions();
  }
}
