// Stand-in for Bukkit's wall sign state, a view of its block
package org.bukkit.block;

public class Sign
{
    private final Block block;

    public Sign(Block block) { this.block = block; }

    public void setLine(int index, String line) { block.lines[index] = line; }

    public void update() { }

    public org.bukkit.material.Sign getData() { return new org.bukkit.material.Sign(block.facing); }
}
