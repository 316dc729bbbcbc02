// Stand-in for Bukkit's head state, a view of its block
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull
{
    private final Block block;

    public Skull(Block block) { this.block = block; }

    public void setSkullType(SkullType skullType) { block.skullType = skullType; }

    public void setOwner(String owner) { block.owner = owner; }

    public void setRotation(BlockFace rotation) { block.rotation = rotation; }

    /**
     * Empty: setters already wrote.
     */
    public void update(boolean force, boolean applyPhysics) { }
}
