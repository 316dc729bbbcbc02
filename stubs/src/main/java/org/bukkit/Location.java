// Stand-in for Bukkit's location
package org.bukkit;

public class Location
{
    double x, y, z;

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Bukkit's version also prints world, pitch and yaw.
     */
    @Override
    public String toString() { return "Location{x=" + x + ",y=" + y + ",z=" + z + "}"; }
}
