// Stand-in for a Bukkit player
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
    private final World world;
    public boolean op;

    public Player(String name, World world)
    {
        super(name);
        this.world = world;
    }

    /**
     * Ignores the permission name, so every permission follows op alone.
     */
    public boolean hasPermission(String permission) { return op; }

    public World getWorld() { return world; }
}
