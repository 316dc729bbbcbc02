// Stand-in for a Bukkit block
package org.bukkit.block;

import org.bukkit.*;

public class Block
{
    private final int x, y, z;
    private Material type = Material.AIR;
    public BlockFace facing;
    public String[] lines = {"", "", "", ""};
    public SkullType skullType;
    public String owner;
    public BlockFace rotation;

    public Block(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; facing = BlockFace.NORTH; }

    public Location getLocation() { return new Location().add(x, y, z); }

    public Object getState()
    {
        // Null for other types, where Bukkit gives a plain BlockState.
        return type == Material.WALL_SIGN ? new Sign(this) : type == Material.SKULL ? new Skull(this) : null;
    }
}
