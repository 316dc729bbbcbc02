/*
 * Lets one player at a time record the coordinates of wall signs, and stores them with a world
 * name in config.yml for the rank listener to fill. onEnable writes config defaults and stops
 * early if the IslandWorld API is not initialized. Otherwise it registers the rank listener, the
 * /headrank command and this class's click handler. The start subcommand claims the shared
 * coordsPlayer slot and empties cList. While that player holds the slot, their left clicks on wall
 * signs add "x y z" strings and right clicks remove them. The stop subcommand writes the list
 * under table-coords and frees the slot.
 */
package pl.brimera;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

import pl.islandworld.api.IslandWorldApi;
import pl.brimera.listeners.RankListener;

public class IWHeadRank extends JavaPlugin implements CommandExecutor, Listener
{
    public static boolean DEBUG = false;

    /**
     * Pending sign coordinates as "x y z" strings, kept free of duplicates and in click order;
     * that order later decides which rank position each sign shows.
     */
    private List<String> cList = new ArrayList<String>();
    /**
     * The one player currently gathering, or null when nobody is; start and stop both check this
     * value.
     */
    private Player coordsPlayer = null;

    @Override
    public void onEnable()
    {
        /*config*/
        File configFile = new File(this.getDataFolder(), "config.yml");
        // The bundled default is copied only when the file is missing, so an existing config is
        // never overwritten here.
        if (!configFile.exists())
        {
            this.saveDefaultConfig();
            this.getLogger().info("Writing default config to file.");
        }

        // Saving with copyDefaults set writes any default keys missing from the user's file back
        // into it.
        this.saveOurConfig(configFile);

        /*check IW */
        if (!IslandWorldApi.isInitialized())
        {
            // Returning here leaves the command and both listeners unregistered, so the plugin
            // stays loaded but reacts to nothing.
            this.showWarn("IslandWorldAPI not ready, cannot start!", true);
            return;
        }

        /*commands, events*/
        getServer().getPluginManager().registerEvents(new RankListener(this), this);
        this.getCommand("headrank").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);

        this.getLogger().info("Plugin enabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] split)
    {
        // Console senders get false, which Bukkit answers with the command's usage text.
        if(!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        String param1 = null;
        // Arguments after the first are ignored.
        if (split.length >= 1) param1 = split[0];

        if (param1 == null) this.showUsage(player);
        //start coords gathering
        else if (param1.equalsIgnoreCase("start"))
        {
            if (player.hasPermission("islandworld.headrank.start"))
            {
                // A second start while someone is gathering is refused without touching the list.
                if(this.coordsPlayer == null)
                {
                    // Clearing here discards anything left in the list before the new session
                    // starts.
                    cList.clear();
                    this.coordsPlayer = player;
                    showMsg(sender, "Coords gather start");
                }
                else
                    showError(sender, "Player " + coordsPlayer + " already is gathering coords!");
            }
            else showError(sender, "You dont have permission to use that command!");
        }
        //stop gather and save to file
        else if (param1.equalsIgnoreCase("stop"))
        {
            if (player.hasPermission("islandworld.headrank.stop"))
            {
                if(this.coordsPlayer != null)
                {
                    // An empty session leaves the stored table-coords as they were.
                    if(!cList.isEmpty())
                    {
                        // The stored list is replaced as a whole, not merged with the earlier one.
                        getConfig().set("table-coords", cList);
                        this.saveConfig();
                        // Reloading makes getConfig return the saved file contents, which
                        // RankListener reads on the next update.
                        this.reloadConfig();
                        showMsg(player, "Coords saved");
                    }
                    else
                        showError(sender, "Nothing to write!");
                    // The slot is freed even when nothing was written, so stop always ends the
                    // session.
                    cList.clear();
                    this.coordsPlayer = null;
                }
                else
                    showError(sender, "Nobody is gathering coords right now!");
            }
            else showError(sender, "You dont have permission to use that command!");
        }
        else if (param1.equalsIgnoreCase("world"))
        {
            if (player.hasPermission("islandworld.headrank.world"))
            {
                // RankListener looks up every stored coordinate in this world only, since the
                // coordinates carry no world of their own.
                getConfig().set("world", player.getWorld().getName());
                this.saveConfig();
                this.reloadConfig();
                showMsg(player, "World saved");
            }
            else showError(sender, "You dont have permission to use that command!");
        }

        // Unknown subcommands fall through with no message and still return true, so Bukkit prints
        // no usage.
        return true;
    }
    //LISTENERS
//--------------------------------------------------
    @EventHandler
    public void onCoordsInteract(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        Action action = event.getAction();
        // Clicks on air give a null block, which ends the handler below.
        Block block = event.getClickedBlock();

        //check player and block
        if(block == null || player == null) return;

        //check gathering coords
        if(this.coordsPlayer != null && this.coordsPlayer == player)
        {
            //format x y z
            String blockLoc = block.getX() + " " + block.getY() + " " + block.getZ();

            // Only wall signs are accepted; any other block the gatherer clicks only produces an
            // error, and the event is not cancelled.
            if(block.getType() == Material.WALL_SIGN)
            {
                if (action == Action.LEFT_CLICK_BLOCK)
                {
                    // Example: left clicking the sign at 10, 64, -3 adds "10 64 -3", and a second
                    // left click on it is refused as a duplicate.
                    if (!cList.contains(blockLoc))
                    {
                        cList.add(blockLoc);
                        showMsg(player, "Added coord " + blockLoc);
                    }
                    else showError(player, "Coord " + blockLoc + " already on list!");
                }
                else if (action == Action.RIGHT_CLICK_BLOCK)
                {
                    // A right click takes a coordinate back out, so a wrong pick can be undone
                    // during the session.
                    if (cList.contains(blockLoc))
                    {
                        cList.remove(blockLoc);
                        showMsg(player, "Removed coord " + blockLoc + " from coord list");
                    }
                    else showError(player, "Coord " + blockLoc + " not on list.");
                }

                //to prevent block messing up
                event.setCancelled(true);
            }
            else showError(player, "I can save only coords of Signs");
        }
    }

    /*messsages*/
//--------------------------------------------------
    private void showMsg(CommandSender sender, String text)
    {
        // A null sender is skipped silently.
        if (sender != null)
        {
            sender.sendMessage(ChatColor.GREEN + text);
        }
    }

    public boolean showError(CommandSender sender, String text)
    {
        if (sender != null)
        {
            sender.sendMessage(ChatColor.DARK_RED + "IWHR: " + ChatColor.RED + text);
        }
        // Returns false in every case.
        return false;
    }

    public void showUsage(Player player)
    {
        // The first line shows the plugin name and the version from its description.
        this.showMsg(player, ChatColor.GOLD + this.getName() + " v" + this.getDescription().getVersion());
        this.showMsg(player, ChatColor.GOLD + "Usage:");
        this.showMsg(player, "/headrank world - save world name");
        this.showMsg(player, "/headrank start - start gathering coords");
        this.showMsg(player, "/headrank stop - stop coords gathering");
    }

    /**
     * Writes a framed block of warnings to the server log, with an extra ERROR line when isError
     * is true.
     */
    private void showWarn(String msg, boolean isError)
    {
        this.getLogger().warning("============================");
        if (isError) this.getLogger().warning("ERROR");
        this.getLogger().warning(msg);
        this.getLogger().warning("============================");
    }
//--------------------------------------------------
    private void saveOurConfig(File file)
    {
        // copyHeader keeps the default config's header comment in the saved file.
        this.getConfig().options().copyHeader(true);
        this.getConfig().options().copyDefaults(true);
        try
        {
            this.getConfig().save(file);
        }
        catch (IOException e)
        {
            // A failed save is only printed, and enabling goes on.
            e.printStackTrace();
        }
    }
}
