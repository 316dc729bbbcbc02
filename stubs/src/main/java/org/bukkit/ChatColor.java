// Stand-in for Bukkit's chat colours
package org.bukkit;

public enum ChatColor
{
    /**
     * Only four of Bukkit's chat colours are defined here.
     */
    GREEN('a'), DARK_RED('4'), RED('c'), GOLD('6');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00A7" + code; }
}
