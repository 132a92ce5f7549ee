/*
 * Enables the plug-in through ConsoleHost in a new temporary data folder for each test, sometimes
 * writing warps.yml first, then types lines as the one player and asserts on the lines the host
 * printed. enable builds the host and drops its startup output, run feeds lines and returns all
 * that was printed since the previous call, and slotOf reads an item's slot back out of a printed
 * inventory listing. The shared host field is replaced whenever a test enables again, and the
 * @After method disables whichever host is current. Some clicks close a menu, so tests reopen it
 * with /xwarp or /xgamemode before the next click.
 */
package me.Jalvinor.XManager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.ConsoleHost;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
* Enables the plug-in on the console host and drives
* its one player through each job
* */

public class XManagerTest {

    /**
     * The host prints a player message as "message: " plus the text with its colour codes
     * stripped, so this is how a refusal appears in the output.
     */
    private static final String NO_PERMISSION = "message: [Alert] You do not have permission to do that.";

    /**
     * Two warps in two different worlds, each a flow map holding position, facing, colour code and
     * teleport permission node.
     */
    private static final String TWO_WARPS = "Warps:\n"
            + "  world:\n"
            + "    spawn: {X: 10.0, Y: 70.0, Z: -5.0, Pitch: 10.0, Yaw: 90.0, DisplayColour: '&e', Permission: XManager.Warps.Teleport.spawn}\n"
            + "  nether:\n"
            + "    fort: {X: 1.0, Y: 2.0, Z: 3.0, Pitch: 0.0, Yaw: 0.0, DisplayColour: '&c', Permission: XManager.Warps.Teleport.fort}\n";

    /**
     * Both warps are in the world "world", so deleting or teleporting to one leaves the other to
     * check against.
     */
    private static final String TWO_WARPS_ONE_WORLD = "Warps:\n"
            + "  world:\n"
            + "    spawn: {X: 10.0, Y: 70.0, Z: -5.0, Pitch: 10.0, Yaw: 90.0, DisplayColour: '&e', Permission: XManager.Warps.Teleport.spawn}\n"
            + "    market: {X: 5.0, Y: 65.0, Z: 5.0, Pitch: 0.0, Yaw: 180.0, DisplayColour: '&e', Permission: XManager.Warps.Teleport.market}\n";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ConsoleHost host;

    @After
    public void disable() {

        // The host stays null in a test that never calls enable, such as the one with a non-player
        // sender.
        if (host != null) host.quit();

    }

    @Test
    public void enableWritesDefaultsListsSavedWarpsAndDisableEmptiesTheList() throws Exception {

        // Warps already saved in two worlds

        File folder = enable(TWO_WARPS);

        // Only warps.yml was written into the folder, so these two files exist only because
        // loadConfigs saved the missing defaults.
        assertTrue(new File(folder, "config.yml").exists());
        assertTrue(new File(folder, "locale.yml").exists());

        // In the manager menu, slot 6 opens the list of warps.
        List<String> list = run("/xwarp", "click 6");

        assertTrue(list.contains("open: Warps List, 27 slots"));
        // The slot is looked up rather than fixed because the test does not depend on the order in
        // which warps are listed.
        assertTrue(list.contains("  " + slotOf(list, "spawn") + ": ENDER_PEARL:0 x1 \"spawn\" | Warp: spawn | World: world | Right-click to teleport."));
        assertTrue(list.contains("  " + slotOf(list, "fort") + ": ENDER_PEARL:0 x1 \"fort\" | Warp: fort | World: nether | Right-click to teleport."));

        // Disable empties the list, so an enable with no warps lists none

        host.quit();
        // A folder with no warps.yml, so the enable below saves the default one.
        File emptyFolder = temp.newFolder();
        host = new ConsoleHost(emptyFolder);

        assertTrue(new File(emptyFolder, "warps.yml").exists());
        // Every listed warp is an ENDER_PEARL, so no pearl means no warp is listed.
        assertFalse(run("/xwarp", "click 6").toString().contains("ENDER_PEARL"));

        // More warps than its 27 slots still open the list, full

        host.quit();
        StringBuilder manyWarps = new StringBuilder("Warps:\n  world:\n");

        // 28 warps, one more than the list's 27 slots; each entry holds only a colour, with no
        // coordinates.
        for (int warp = 0; warp < 28; warp++) manyWarps.append("    w" + warp + ": {DisplayColour: '&e'}\n");

        enable(manyWarps.toString());
        List<String> full = run("/xwarp", "click 6");

        assertTrue(full.contains("open: Warps List, 27 slots"));
        // Slots are numbered from 0, so slot 26 is the last of the 27 and the list is filled to
        // its end.
        assertTrue(full.toString().contains("  26: ENDER_PEARL"));

    }

    @Test
    public void gamemodeMenuChangesModeOnlyWithPermission() throws Exception {

        // Null writes no warps.yml, so the default one is saved.
        enable(null);

        run("perm XManager.Gamemode.Survival");

        List<String> menu = run("/xgamemode");

        assertTrue(menu.contains("open: Gamemode, 9 slots"));
        assertTrue(menu.contains("  0: STAINED_GLASS_PANE:7 x1 \" \" |  "));
        // Survival is the only node granted, and it was granted before the menu opened, so it is
        // the only item reading "You have access".
        assertTrue(menu.contains("  1: IRON_SWORD:0 x1 \"Survival\" | Switch to survival mode. | You have access to this."));
        assertTrue(menu.contains("  3: GRASS:0 x1 \"Creative\" | Switch to creative mode. | You do not have access to this."));
        assertTrue(menu.contains("  5: MAP:0 x1 \"Adventure\" | Switch to adventure mode. | You do not have access to this."));
        assertTrue(menu.contains("  7: EYE_OF_ENDER:0 x1 \"Spectator\" | Switch to spectator mode. | You do not have access to this."));

        // A pane click is only cancelled

        assertEquals(asList("click 0: cancelled"), run("click 0"));

        // Without the permission the mode stays

        assertEquals(asList("closed: Gamemode", NO_PERMISSION, "click 3: cancelled"), run("click 3"));
        // HostPlayer starts in SURVIVAL, so this shows the refused click changed nothing.
        assertEquals(GameMode.SURVIVAL, host.getPlayer().getGameMode());

        // The refused click closed the menu, so it is reopened after granting Creative.
        run("perm XManager.Gamemode.Creative", "/xgamemode");

        // The menu closes before the mode changes; the host prints a "gamemode" line only when the
        // new mode differs from the old one.
        assertEquals(asList("closed: Gamemode", "gamemode: SURVIVAL -> CREATIVE",
                "message: [XManager] Your gamemode changed from SURVIVAL to CREATIVE.", "click 3: cancelled"), run("click 3"));

    }

    @Test
    public void setWarpSavesTheNameTypedInChat() throws Exception {

        File folder = enable(null);

        // The move arguments are world, x, y, z, yaw, pitch, so the saved warp below must hold Yaw
        // 90 and Pitch 10.
        run("perm XManager.Warps.Set", "move world 10 70 -5 90 10", "/xwarp");

        assertTrue(run("click 2").contains("message: (!) You have 30 seconds to enter the name of the warp."));
        assertTrue(run("/xwarp", "click 2").contains("message: (!) You are already in progress of creating a warp."));
        // Closing the menu does not end the wait, and the chat line is taken as the name instead
        // of being shown as chat.
        assertEquals(asList("closed: Warps Manager", "message: (!) You have set the warp as spawn."), run("close", "chat spawn"));

        FileConfiguration warps = YamlConfiguration.loadConfiguration(new File(folder, "warps.yml"));

        assertEquals(10.0, warps.getDouble("Warps.world.spawn.X"), 0);
        assertEquals(70.0, warps.getDouble("Warps.world.spawn.Y"), 0);
        assertEquals(-5.0, warps.getDouble("Warps.world.spawn.Z"), 0);
        assertEquals(10.0, warps.getDouble("Warps.world.spawn.Pitch"), 0);
        assertEquals(90.0, warps.getDouble("Warps.world.spawn.Yaw"), 0);
        assertEquals("&e", warps.getString("Warps.world.spawn.DisplayColour"));
        // The node is "XManager.Warps.Teleport." followed by the warp name.
        assertEquals("XManager.Warps.Teleport.spawn", warps.getString("Warps.world.spawn.Permission"));
        // With only one warp saved, it lands in slot 0.
        assertTrue(run("/xwarp", "click 6").contains("  0: ENDER_PEARL:0 x1 \"spawn\" | Warp: spawn | World: world | Right-click to teleport."));

        // The same name again, then a name without the permission, are told so and not listed

        run("/xwarp", "click 2");

        // The result holds only the warning and no "chat: <Steve> spawn" line, so the listener
        // cancelled the chat even though it refused the name.
        assertEquals(asList("message: [Warning] A warp with that name already exists in this world."), run("chat spawn"));

        // Slot 2 still starts the wait without XManager.Warps.Set; the refusal only comes when the
        // name arrives.
        run("unperm XManager.Warps.Set", "/xwarp", "click 2");

        assertEquals(asList(NO_PERMISSION), run("chat market"));
        assertFalse(YamlConfiguration.loadConfiguration(new File(folder, "warps.yml")).contains("Warps.world.market"));
        assertFalse(run("/xwarp", "click 6").toString().contains("market"));

        // After 600 ticks with no name the wait ends, once the earlier waits are over

        run("wait 600", "/xwarp", "click 2");

        // The "wait 600" above let the earlier waits run out; this new wait gives no output
        // through tick 599 and ends on tick 600, the 30 seconds the start message names at 20
        // ticks a second.
        assertEquals(new ArrayList<String>(), run("wait 599"));
        assertEquals(asList("message: (!) You failed to set the name of the warp."), run("wait 1"));
        // Once the wait is over, chat is shown as ordinary chat again.
        assertEquals(asList("chat: <Steve> hello"), run("chat hello"));

    }

    @Test
    public void rightClickTeleportsToAWarpWithItsPermission() throws Exception {

        enable(TWO_WARPS_ONE_WORLD);

        // Both warps share one world, so their slots are looked up from the printed list.
        int spawn = slotOf(run("/xwarp", "click 6"), "spawn");

        // A left click and a click without the permission leave the player where it is

        assertEquals(asList("click " + spawn + ": cancelled"), run("click " + spawn));
        // Without the node the player is told first and the list closes after that.
        assertEquals(asList(NO_PERMISSION, "closed: Warps List", "click " + spawn + ": cancelled"), run("rclick " + spawn));
        // 64 is the height HostPlayer starts at, so no teleport happened.
        assertEquals(64.0, host.getPlayer().getLocation().getY(), 0);

        // The refused right click closed the list, so it is reopened after granting the node.
        run("perm XManager.Warps.Teleport.spawn", "/xwarp", "click 6");

        // Only the first two lines are checked; any output after them is not asserted.
        assertEquals(asList("teleport: world 10.0 70.0 -5.0 yaw 90.0 pitch 10.0", "message: (!) You have been teleported to spawn."),
                run("rclick " + spawn).subList(0, 2));

        Location location = host.getPlayer().getLocation();

        // The float yaw and pitch taken from the stored Yaw 90 and Pitch 10.
        assertEquals(90.0f, location.getYaw(), 0);
        assertEquals(10.0f, location.getPitch(), 0);

    }

    @Test
    public void deleteModeRemovesAWarpUntilTheListIsClosed() throws Exception {

        File folder = enable(TWO_WARPS_ONE_WORLD);

        run("perm XManager.Warps.Teleport.market", "/xwarp");

        // Slot 4 is refused without XManager.Warps.Delete, and the menu stays open.
        assertEquals(asList(NO_PERMISSION, "click 4: cancelled"), run("click 4"));

        // With the permission the list opens in delete mode

        int spawn = slotOf(run("perm XManager.Warps.Delete", "click 4"), "spawn");

        // In delete mode, a right click deletes the warp rather than teleporting to it.
        assertTrue(run("rclick " + spawn).contains("message: (!) You have deleted the warp spawn."));

        FileConfiguration warps = YamlConfiguration.loadConfiguration(new File(folder, "warps.yml"));

        // Only the clicked warp leaves the file, and market is kept.
        assertFalse(warps.contains("Warps.world.spawn"));
        assertTrue(warps.contains("Warps.world.market"));

        // Closing the list leaves delete mode

        run("/xwarp", "click 4", "close", "/xwarp");

        // After the close and reopen, slot 6 opens the list in its normal mode.
        List<String> list = run("click 6");

        // slotOf gives -1 here because spawn is no longer listed.
        assertEquals(-1, slotOf(list, "spawn"));
        // The right click teleports rather than deletes, which needs the market node granted at
        // the start of the test.
        assertTrue(run("rclick " + slotOf(list, "market")).contains("teleport: world 5.0 65.0 5.0 yaw 180.0 pitch 0.0"));
        assertTrue(YamlConfiguration.loadConfiguration(new File(folder, "warps.yml")).contains("Warps.world.market"));

    }

    @Test
    public void commandsAnswerASenderThatIsNoPlayer() {

        // A minimal sender that records its messages and holds every permission, so only the check
        // for a Player refuses it.
        List<String> messages = new ArrayList<>();
        CommandSender console = new CommandSender() {

            @Override
            public void sendMessage(String message) {

                messages.add(message);

            }

            @Override
            public String getName() {

                return "CONSOLE";

            }

            @Override
            public boolean hasPermission(String name) {

                return true;

            }

        };

        // The plug-in is never enabled here; the handler still returns true after refusing.
        assertTrue(new CommandsHandler(new XManager()).onCommand(console, new PluginCommand("xwarp"), "xwarp", new String[0]));
        assertEquals(asList("This command can only be used by players."), messages);

    }

    // Enables the plug-in in a new data folder, with warps.yml holding the warps given

    private File enable(String warpsYaml) throws Exception {

        File folder = temp.newFolder();

        // Written before the host starts, so loadConfigs finds warps.yml and saves no default over
        // it.
        if (warpsYaml != null) Files.write(new File(folder, "warps.yml").toPath(), warpsYaml.getBytes(StandardCharsets.UTF_8));

        host = new ConsoleHost(folder);
        // Drops the join line so that the first run returns only its own output.
        host.takeOutput();

        return folder;

    }

    // Runs the lines as typed and returns what they printed

    private List<String> run(String... lines) {

        // The result of host.run is ignored, so a "quit" line does not stop the rest.
        for (String line : lines) host.run(line);

        return host.takeOutput();

    }

    // The slot of the warp item named so in an opened list, -1 when there is none

    private int slotOf(List<String> printed, String warpName) {

        for (String line : printed) {

            // Quoting the name keeps "spawn" from matching a longer name; for "  26: ENDER_PEARL:0
            // x1 ..." the trimmed text before the first colon gives 26.
            if (line.contains("ENDER_PEARL:0 x1 \"" + warpName + "\"")) return Integer.parseInt(line.trim().split(":")[0]);

        }

        // No printed line held that warp.
        return -1;

    }

}
