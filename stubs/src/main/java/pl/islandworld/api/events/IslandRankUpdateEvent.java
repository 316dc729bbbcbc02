// Stand-in for IslandWorld's event of a new island ranking
package pl.islandworld.api.events;

import java.util.Map;

public class IslandRankUpdateEvent
{
    private final String reason;
    private final Map<String, Integer> rank;

    public IslandRankUpdateEvent(String reason, Map<String, Integer> rank)
    {
        this.reason = reason;
        this.rank = rank;
    }

    public String getReason() { return reason; }

    public Map<String, Integer> getRank() { return rank; }
}
