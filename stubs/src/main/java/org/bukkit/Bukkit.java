// Stand-in for Bukkit's static access to the server
package org.bukkit;

public class Bukkit
{
    static World world;

    public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
}
