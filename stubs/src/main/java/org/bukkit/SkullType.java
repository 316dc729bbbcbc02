// Stand-in for Bukkit's kinds of head
package org.bukkit;

public enum SkullType
{
    PLAYER
}
