// Stand-in for IslandWorld's API
package pl.islandworld.api;

public class IslandWorldApi
{
    public static boolean initialized;

    public static boolean isInitialized() { return initialized; }
}
