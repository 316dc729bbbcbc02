// Stand-in for Bukkit's YAML configuration
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> defaults, Map<String, Object> values)
    {
        this.defaults = defaults;
        this.values = values;
    }

    public FileConfiguration options() { return this; }

    /**
     * Ignored here, unlike Bukkit, which keeps this option.
     */
    public void copyHeader(boolean copyHeader) { }

    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

    private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

    public void set(String path, Object value) { values.put(path, value); }

    public String getString(String path) { return (String) get(path); }

    public int getInt(String path, int def) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : def; }

    /**
     * Null for a missing path, where Bukkit gives an empty list.
     */
    public List<String> getStringList(String path) { return (List<String>) get(path); }

    public void save(File file) throws IOException
    {
        Map<String, Object> all = new LinkedHashMap<String, Object>();
        if (copyDefaults) all.putAll(defaults);
        all.putAll(values);
        Files.write(file.toPath(), new Yaml().dump(all).getBytes());
    }
}
