// Stand-in for Bukkit's FileConfiguration: dotted paths over nested maps, in YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public void load(File file) throws IOException, InvalidConfigurationException {
    try (InputStream in = new FileInputStream(file)) {
      root = new Yaml().load(in);
    } catch (RuntimeException e) {
      throw new InvalidConfigurationException();
    }
    if (root == null) root = new LinkedHashMap<>();
  }

  public void save(File file) throws IOException {
    // Unlike Bukkit, missing parent folders are not created first.
    try (Writer out = Files.newBufferedWriter(file.toPath())) {
      new Yaml().dump(root, out);
    }
  }

  private Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
    return node;
  }

  public boolean contains(String path) { return get(path) != null; }
  public String getString(String path) { return (String) get(path); }
  /**
   * A missing path throws NullPointerException, where Bukkit returns 0.
   */
  public int getInt(String path) { return (Integer) get(path); }

  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> node = root;
    for (int i = 0; i < keys.length - 1; i++) node = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
    node.put(keys[keys.length - 1], value);
  }
}
