// Stand-in for a Bukkit server, played from standard input
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import pl.islandworld.api.IslandWorldApi;
import pl.islandworld.api.events.IslandRankUpdateEvent;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Bukkit's Server is an interface with no main; here it loads the plugin named in plugin.yml
     * and replays standard input, where a line is sign x y z FACE, rank reason name=n..., look x y
     * z, or a sender name followed by op, /command args, or left/right x y z, and a leading /
     * means CONSOLE.
     */
    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        World world = Bukkit.world = new World(args.length > 0 ? args[0] : "world");
        IslandWorldApi.initialized = !Arrays.asList(args).contains("--without-islandworld");
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.init(server, yml);
        plugin.onEnable();

        Map<String, CommandSender> senders = new HashMap<String, CommandSender>();
        senders.put("CONSOLE", new CommandSender("CONSOLE"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
        {
            String line = in.nextLine();
            String[] w = (line.startsWith("/") ? "CONSOLE " + line : line).split(" ");
            if (w[0].equals("sign"))
            {
                Block block = block(world, w, 1);
                block.setType(Material.WALL_SIGN);
                block.facing = BlockFace.valueOf(w[4]);
            }
            else if (w[0].equals("rank"))
            {
                Map<String, Integer> rank = new LinkedHashMap<String, Integer>();
                for (int i = 2; i < w.length; i++)
                    rank.put(w[i].split("=")[0], Integer.valueOf(w[i].split("=")[1]));
                server.pluginManager.callEvent(new IslandRankUpdateEvent(w[1], rank));
            }
            else if (w[0].equals("look"))
            {
                Block b = block(world, w, 1);
                System.out.println(line.substring(5) + " " + b.getType()
                    + (b.getType() == Material.WALL_SIGN ? " " + b.facing + " " + Arrays.toString(b.lines)
                    : b.getType() == Material.SKULL ? " " + b.skullType + " " + b.owner + " " + b.rotation : ""));
            }
            else
            {
                CommandSender sender = senders.computeIfAbsent(w[0], name -> new Player(name, world));
                if (w[1].equals("op")) ((Player) sender).op = true;
                else if (w[1].startsWith("/"))
                    plugin.getCommand(w[1].substring(1)).execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
                else
                    server.pluginManager.callEvent(new PlayerInteractEvent((Player) sender, Action.valueOf(w[1].toUpperCase() + "_CLICK_BLOCK"), block(world, w, 2)));
            }
        }
    }

    private static Block block(World world, String[] w, int i)
    {
        return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }
}
