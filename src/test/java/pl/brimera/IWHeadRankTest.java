/*
 * Runs the plugin on the stub server: each test feeds a script through standard input, then checks
 * the printed messages and the written config.yml for substrings.
 */
package pl.brimera;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class IWHeadRankTest
{
    /**
     * Makes player a an operator, then starts gathering as a.
     */
    private static final String GATHER = "a op\na /headrank start\n";

    /**
     * Deletes the old config.yml and its folder so each run starts fresh, and returns the printed
     * output followed by the config text so one check covers both.
     */
    private static String run(String input, String... args) throws Exception
    {
        File config = new File("plugins/IWHeadRank/config.yml");
        config.delete();
        config.getParentFile().delete();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(args);
        return out.toString("UTF-8") + new String(Files.readAllBytes(config.toPath()));
    }

    /**
     * Asserts each part is present, naming the missing one in the failure, and returns the text so
     * a further check can follow.
     */
    private static String has(String text, String... parts)
    {
        for (String part : parts) assertTrue(part, text.contains(part));
        return text;
    }

    @Test
    public void start() throws Exception
    {
        has(run(""), "Plugin enabled", "world: world\ny-move: 1\ntable-coords: []");
        // When IslandWorld is not ready, player a must get no message at all and no "Rank reload"
        // text may appear.
        String out = has(run(GATHER + "rank r x=1", "world", "--without-islandworld"), "IslandWorldAPI not ready");
        assertFalse(out.contains("[a]") || out.contains("Rank reload"));
    }

    @Test
    public void usage() throws Exception
    {
        has(run("a /headrank\n/headrank"), "IWHeadRank v1.0", "[CONSOLE] /headrank [world|start|stop]");
    }

    @Test
    public void startGathering() throws Exception
    {
        has(run("a /headrank start\n" + GATHER + "b op\nb /headrank start"), "You dont have", "gather start", "Player a already");
    }

    @Test
    public void clicks() throws Exception
    {
        // A repeated left or right click is refused as already on or not on, and b's click must
        // get no reply.
        assertFalse(has(run("sign 1 2 3 NORTH\n" + GATHER + "a left 1 2 3\na left 1 2 3\na right 1 2 3\na right 1 2 3\na left 0 0 0\nb left 1 2 3"),
            "Added coord", "3 already on", "Removed coord", "3 not on", "of Signs").contains("[b]"));
    }

    @Test
    public void stop() throws Exception
    {
        // Coordinates are written in click order, so 4 5 6 comes before 1 2 3.
        has(run("a op\na /headrank stop\n" + GATHER + "a /headrank stop\nsign 1 2 3 NORTH\nsign 4 5 6 EAST\n" + GATHER
            + "a left 4 5 6\na left 1 2 3\na /headrank stop"), "Nobody is", "Nothing to write", "table-coords: [4 5 6, 1 2 3]");
    }

    @Test
    public void world() throws Exception
    {
        // Before /headrank world switches the config from world to nether, the server's world, the
        // ranking leaves the sign blank; after it, x and 5 are written.
        has(run("sign 1 2 3 NORTH\n" + GATHER + "a left 1 2 3\na /headrank stop\nrank r x=5\nlook 1 2 3\na /headrank world\n"
            + "rank r x=5\nlook 1 2 3", "nether"), "NORTH [, , , ]", ", x, 5, ]", "world: nether");
    }

    @Test
    public void ranking() throws Exception
    {
        //a's head replaces the 2nd sign, so b's rank is skipped
        has(run("sign 0 0 0 NORTH\nsign 0 1 1 EAST\nsign 3 0 0 EAST\nsign 5 0 0 SOUTH\nsign 7 0 0 WEST\n" + GATHER + "a left 0 0 0\n"
            + "a left 0 1 1\na left 3 0 0\na left 5 0 0\na left 7 0 0\na /headrank stop\nrank r a=9 b=8 c=7 d=6 e=5 f=4\n"
            + "look 0 1 1\nlook 2 1 0\nlook 5 1 -1\nlook 8 1 0\nlook 7 0 0"), "1.0,z=1.0} not sign", "1 1 SKULL PLAYER a NORTH",
            "2 1 0 SKULL PLAYER c EAST", "5 1 -1 SKULL PLAYER d SOUTH", "8 1 0 SKULL PLAYER e WEST", "WEST [\u00A7k||\u00A7r  5  \u00A7k||, e, 5, ]");
    }
}
