/*
 * Fills the recorded signs with the island ranking whenever IslandWorld sends a rank update, and
 * puts each owner's player head near the sign. The n-th entry of the rank map is written to the
 * n-th coordinate under table-coords in the configured world, so the order of both decides who
 * lands on which sign. Each sign gets its place, the owner and the points.
 */
package pl.brimera.listeners;

import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import pl.islandworld.api.events.IslandRankUpdateEvent;
import pl.brimera.IWHeadRank;

public class RankListener implements Listener
{
    IWHeadRank plugin;

    public RankListener(IWHeadRank plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRankReload(IslandRankUpdateEvent event)
    {
        plugin.getLogger().info("Rank reload " + event.getReason() + ", updating HeadRank!");

        //ADDING TABLES
        Map<String, Integer> rank = event.getRank();
        // With no stored coordinates the list is empty, and the loop below returns on its first
        // pass.
        List<String> tablelist = plugin.getConfig().getStringList("table-coords");
        // A world name that matches no loaded world gives null and ends the update.
        World world = Bukkit.getWorld(plugin.getConfig().getString("world"));

        //check data
        if(rank == null || tablelist == null || world == null) return;

        // c is both the index into tablelist and the zero-based rank place; it goes up once per
        // rank entry, including skipped signs.
        int c = 0;
        for (Map.Entry<String, Integer> entry : rank.entrySet())
        {
            //escape condition
            if(c == tablelist.size()) return;

            //get columns
            String owner = entry.getKey(); //2nd line
            int points = entry.getValue(); //3rd line

            //get sign coordinates
            String coords = tablelist.get(c);
            // Each entry must hold three integers separated by single spaces; anything else makes
            // the parsing below throw.
            String[] parts = coords.split(" "); //x y z
            Block block = world.getBlockAt(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]));

            //if not sign then skip
            if(!block.getType().equals(Material.WALL_SIGN))
            {
                plugin.getLogger().info("Block at " + block.getLocation().toString() + " not sign!");
                // A place whose sign is gone is used up, not passed on: if the second sign is
                // missing, the second owner is shown nowhere and the third still lands on the
                // third sign.
                c++; //next loop
                continue;
            }
            //set proper data on sign
            Sign sign = (Sign) block.getState();
            block.setType(Material.WALL_SIGN);
            // The top line shows the one-based place, so c = 0 shows "1" between two scrambled
            // bars.
            sign.setLine(0, ChatColor.MAGIC + "||" + ChatColor.RESET + "  " + (c+1) + "  " + ChatColor.MAGIC + "||");
            sign.setLine(1, owner);
            sign.setLine(2, String.valueOf(points));
            sign.update();
            //-----------------------------------------------------

            //PLACING HEADS
            Location loc = block.getLocation();

            // y-move defaults to 1 when absent.
            int y = plugin.getConfig().getInt("y-move", 1);

            org.bukkit.material.Sign materialSign = (org.bukkit.material.Sign) sign.getData();
            // The offsets below move opposite to the facing, onto the block the sign hangs from,
            // then up by y; a sign at 10, 64, -3 facing north with y = 1 puts the head at 10, 65,
            // -2.
            BlockFace signface = materialSign.getFacing();

            //head goes behind the sign, only for the four horizontal facings
            boolean ok = true;
            switch (signface)
            {
                case NORTH:
                    loc.add(0, y, 1);
                    break;
                case EAST:
                    loc.add(-1, y, 0);
                    break;
                case SOUTH:
                    loc.add(0, y, -1);
                    break;
                case WEST:
                    loc.add(1, y, 0);
                    break;
                // Any other facing places no head, though the sign has already been updated.
                default:
                    ok = false;
            }

            if(ok)
            {
                Block skullBlock = world.getBlockAt(loc);
                // Whatever block stands there is replaced by the skull.
                skullBlock.setType(Material.SKULL);
                Skull skull = (Skull) skullBlock.getState();
                skull.setSkullType(SkullType.PLAYER);
                skull.setOwner(owner);
                // The head turns the same way the sign faces.
                skull.setRotation(signface);
                // The forced update applies the state although the block type has just changed.
                skull.update(true, true);
            }
            c++;
        }
    }
}
