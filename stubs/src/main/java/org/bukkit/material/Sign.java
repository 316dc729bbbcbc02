// Stand-in for Bukkit's sign data
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign
{
    private final BlockFace facing;

    public Sign(BlockFace facing) { this.facing = facing; }

    public BlockFace getFacing() { return facing; }
}
