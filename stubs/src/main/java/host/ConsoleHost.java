// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names as a server does, lets
// one player act on it through typed lines, and prints what the player sees or undergoes.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost implements Server {

    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler;
    private final Map<String, PluginCommand> commands;
    private final List<String> output;
    private final JavaPlugin plugin;
    private final HostPlayer player;

    @SuppressWarnings("unchecked")
    public ConsoleHost(File dataFolder) throws IOException, ReflectiveOperationException {

        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        commands = new LinkedHashMap<>();
        output = new ArrayList<>();
        Bukkit.setServer(this);

        // Reads plugin.yml and creates the main class that it names

        Map<String, Object> description;

        try (InputStream in = ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml")) {

            if (in == null) throw new IOException("No plugin.yml on the class path");

            description = new Yaml().load(in);

        }

        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();

        // Gives it its data folder and commands, then enables it

        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {

            commands.put(name, new PluginCommand(name));

        }

        plugin.init(dataFolder, commands);
        plugin.onEnable();

        // One player joins

        player = new HostPlayer();
        print("Steve joined at " + describe(player.location));

    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {

        ConsoleHost host = new ConsoleHost(new File("plugins/XManager"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

        // One action a line, until quit or the end of input

        for (String line = in.readLine(); line != null; line = in.readLine()) {

            if (!host.run(line)) return;

        }

        host.quit();

    }

    @Override
    public PluginManager getPluginManager() {

        return pluginManager;

    }

    @Override
    public BukkitScheduler getScheduler() {

        return scheduler;

    }

    public Player getPlayer() {

        return player;

    }

    // The lines printed since the last call

    public List<String> takeOutput() {

        List<String> lines = new ArrayList<>(output);
        output.clear();

        return lines;

    }

    // Runs one typed line; false once the player quits

    public boolean run(String line) {

        String[] words = line.trim().split("\\s+");

        try {

            if (words[0].startsWith("/")) {

                command(line.trim().substring(1));

                return true;

            }

            switch (words[0]) {

                case "click":
                    click(Integer.parseInt(words[1]), ClickType.LEFT);
                    return true;
                case "rclick":
                    click(Integer.parseInt(words[1]), ClickType.RIGHT);
                    return true;
                case "close":
                    close();
                    return true;
                case "chat":
                    chat(line.trim().substring(4).trim());
                    return true;
                case "wait":
                    waitTicks(Long.parseLong(words[1]));
                    return true;
                case "perm":
                    perm(words[1]);
                    return true;
                case "unperm":
                    unperm(words[1]);
                    return true;
                case "move":
                    move(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                            Float.parseFloat(words[5]), Float.parseFloat(words[6]));
                    return true;
                case "quit":
                    quit();
                    return false;
                default:
                    break;

            }

        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {

            // A line short of its numbers is unknown too

        }

        print("unknown: " + line);

        return true;

    }

    // Runs "label args" as the player through the plug-in's executor

    public void command(String line) {

        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));

        if (command == null) {

            print("unknown command: /" + words[0]);

            return;

        }

        // As on a server, an executor that throws leaves the player an error line

        try {

            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));

        } catch (RuntimeException e) {

            e.printStackTrace();
            player.sendMessage("An internal error occurred while attempting to perform this command");

        }

    }

    // Clicks a slot of the open inventory; true when the plug-in cancelled the click

    public boolean click(int slot, ClickType click) {

        Inventory inventory = player.openInventory;

        if (inventory == null || slot < 0 || slot >= inventory.getSize()) {

            print("no slot " + slot + " open to click");

            return false;

        }

        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, click);
        pluginManager.callEvent(event);
        print("click " + slot + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));

        return event.isCancelled();

    }

    public void close() {

        player.closeInventory();

    }

    // The player says the text, shown as chat unless a listener cancels it; the server's next tick
    // then runs what a listener handed to the main thread

    public void chat(String text) {

        // The event is fired on the calling thread, unlike a server, which fires
        // AsyncPlayerChatEvent for player chat off the main thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);

        if (!event.isCancelled()) print("chat: <Steve> " + text);

        // Time moves only here and in waitTicks, unlike a server, which ticks on its own about
        // twenty times a second whatever the player does.
        scheduler.tick(1);

    }

    public void waitTicks(long ticks) {

        scheduler.tick(ticks);

    }

    public void perm(String node) {

        player.permissions.add(node.toLowerCase(Locale.ROOT));

    }

    public void unperm(String node) {

        player.permissions.remove(node.toLowerCase(Locale.ROOT));

    }

    public void move(String world, double x, double y, double z, float yaw, float pitch) {

        player.location = new Location(new World(world), x, y, z, yaw, pitch);

    }

    public void quit() {

        // Only onDisable is called, unlike a server, which also unregisters the plug-in's
        // listeners and cancels its tasks when it disables it.
        plugin.onDisable();

    }

    private void print(String line) {

        output.add(line);
        System.out.println(line);

    }

    // Describes an item: material, data, amount, name and lore

    private static String describe(ItemStack item) {

        StringBuilder text = new StringBuilder(item.getType() + ":" + item.getDurability() + " x" + item.getAmount());

        if (item.hasItemMeta()) {

            ItemMeta meta = item.getItemMeta();
            text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');

            List<String> lore = meta.getLore();

            for (String line : lore == null ? new ArrayList<String>() : lore) {

                text.append(" | ").append(ChatColor.stripColor(line));

            }

        }

        return text.toString();

    }

    // Describes a place: world, x, y, z, yaw and pitch

    private static String describe(Location at) {

        return at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " yaw " + at.getYaw() + " pitch " + at.getPitch();

    }

    // The one player: Steve, holding no permission until granted

    private class HostPlayer implements Player {

        private final Set<String> permissions;
        private Location location;
        private GameMode gameMode;
        private Inventory openInventory;

        HostPlayer() {

            permissions = new HashSet<>();
            location = new Location(new World("world"), 0, 64, 0, 0, 0);
            gameMode = GameMode.SURVIVAL;

        }

        @Override
        public void sendMessage(String message) {

            print("message: " + ChatColor.stripColor(message));

        }

        @Override
        public String getName() {

            return "Steve";

        }

        // Nodes are matched whatever their case, as on a server

        @Override
        public boolean hasPermission(String name) {

            // Only nodes granted with perm count here; a server would also honour a node's
            // declared default and the player's operator status.
            return name != null && permissions.contains(name.toLowerCase(Locale.ROOT));

        }

        @Override
        public GameMode getGameMode() {

            return gameMode;

        }

        @Override
        public void setGameMode(GameMode mode) {

            // No PlayerGameModeChangeEvent is fired, unlike a server, where a listener can cancel
            // the change.
            if (mode == gameMode) return;

            print("gamemode: " + gameMode + " -> " + mode);
            gameMode = mode;

        }

        @Override
        public void openInventory(Inventory inventory) {

            closeInventory();
            openInventory = inventory;
            print("open: " + ChatColor.stripColor(inventory.getName()) + ", " + inventory.getSize() + " slots");

            for (int slot = 0; slot < inventory.getSize(); slot++) {

                if (inventory.getItem(slot) != null) print("  " + slot + ": " + describe(inventory.getItem(slot)));

            }

        }

        @Override
        public void closeInventory() {

            if (openInventory == null) return;

            Inventory closed = openInventory;
            openInventory = null;
            print("closed: " + ChatColor.stripColor(closed.getName()));
            pluginManager.callEvent(new InventoryCloseEvent(this, closed));

        }

        @Override
        public World getWorld() {

            return location.getWorld();

        }

        @Override
        public Location getLocation() {

            return location;

        }

        @Override
        public boolean teleport(Location to) {

            // No PlayerTeleportEvent is fired and the call always returns true, unlike a server,
            // where a listener can cancel a teleport so that it returns false.
            location = to;
            print("teleport: " + describe(to));

            return true;

        }

    }

}
