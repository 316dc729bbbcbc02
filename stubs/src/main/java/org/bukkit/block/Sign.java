// Stand-in for Bukkit's wall sign state, a view of its block but for the facing
package org.bukkit.block;

public class Sign
{
    private final Block block;
    private final BlockFace facing;

    public Sign(Block block) { this.block = block; facing = block.facing; }

    /**
     * Writes at once, unlike Bukkit.
     */
    public void setLine(int index, String line) { block.lines[index] = line; }

    public void update() { block.facing = facing; }

    public org.bukkit.material.Sign getData() { return new org.bukkit.material.Sign(facing); }
}
