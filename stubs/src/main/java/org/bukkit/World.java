// Stand-in for a Bukkit world
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World
{
    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z)
    {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
    }

    public Block getBlockAt(Location location)
    {
        // Casts truncate toward zero, while Bukkit floors each coordinate.
        return getBlockAt((int) location.x, (int) location.y, (int) location.z);
    }
}
