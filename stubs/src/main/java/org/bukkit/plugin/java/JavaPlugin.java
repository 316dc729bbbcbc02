// Stand-in for Bukkit's JavaPlugin
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    private Server server;
    private Map<String, Object> yml;
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private File configFile;
    private Logger logger;
    private FileConfiguration config;

    public void init(Server server, Map<String, Object> yml)
    {
        this.server = server;
        this.yml = yml;
        this.configFile = new File(getDataFolder(), "config.yml");
        // Prints only "[name] message" to standard output, without the level Bukkit's server log
        // shows.
        this.logger = new Logger(getName(), null)
        {
            @Override
            public void log(LogRecord record) { System.out.println("[" + getName() + "] " + record.getMessage()); }
        };
    }

    public abstract void onEnable();

    public Server getServer() { return server; }

    public String getName() { return (String) yml.get("name"); }

    public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(yml.get("version").toString()); }

    public Command getCommand(String name)
    {
        // A name missing from plugin.yml throws here, where Bukkit returns null.
        return commands.computeIfAbsent(name, key -> new Command(((Map<String, Map<String, String>>) yml.get("commands")).get(key).get("usage")));
    }

    public File getDataFolder() { return new File("plugins", getName()); }

    public Logger getLogger() { return logger; }

    public void saveDefaultConfig()
    {
        if (!configFile.exists())
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(getDataFolder().toPath()).resolve("config.yml")));
    }

    public FileConfiguration getConfig()
    {
        if (config == null) reloadConfig();
        return config;
    }

    public void saveConfig()
    {
        io(() ->
        {
            getConfig().save(configFile);
            return null;
        });
    }

    public void reloadConfig()
    {
        Yaml yaml = new Yaml();
        // Throws when config.yml is missing, where Bukkit loads an empty configuration.
        config = io(() -> new FileConfiguration(yaml.load(getClass().getResourceAsStream("/config.yml")), yaml.load(new String(Files.readAllBytes(configFile.toPath())))));
    }

    private static <T> T io(Callable<T> call)
    {
        try
        {
            return call.call();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
