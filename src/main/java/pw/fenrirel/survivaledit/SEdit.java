/*
 * Plugin entry point that, on enable, loads and saves the config, publishes itself as a static
 * singleton, detects four protection plugins, registers the selection and task listeners and the
 * seven edit commands, and reads the sound settings. Other code reaches it through getInstance and
 * its getters, each of which builds a new helper object per call instead of returning a shared
 * one. The public maps hold shared state: command names to handlers, handlers to permissions, and
 * players to their scheduled tasks.
 */
package pw.fenrirel.survivaledit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.Arrays;
import java.util.HashMap;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

import pw.fenrirel.survivaledit.commands.CylCommand;
import pw.fenrirel.survivaledit.commands.EditCommand;
import pw.fenrirel.survivaledit.commands.HCylCommand;
import pw.fenrirel.survivaledit.commands.HSphereCommand;
import pw.fenrirel.survivaledit.commands.SetCommand;
import pw.fenrirel.survivaledit.commands.SphereCommand;
import pw.fenrirel.survivaledit.commands.WallsCommand;
import pw.fenrirel.survivaledit.commands.WandCommand;
import pw.fenrirel.survivaledit.data.CreationHandler;
import pw.fenrirel.survivaledit.data.FirstLocation;
import pw.fenrirel.survivaledit.data.SecondLocation;
import pw.fenrirel.survivaledit.events.SelectionEvents;
import pw.fenrirel.survivaledit.events.TaskEvents;
import pw.fenrirel.survivaledit.handlers.CommandHub;
import pw.fenrirel.survivaledit.handlers.InventoryHandler;
import pw.fenrirel.survivaledit.handlers.ItemHandler;
import pw.fenrirel.survivaledit.handlers.MaterialResolver;
import pw.fenrirel.survivaledit.handlers.PermissionHandler;
import pw.fenrirel.survivaledit.handlers.Validation;
import pw.fenrirel.survivaledit.tasks.BlockPlaceTask;

public class SEdit extends JavaPlugin {

    public HashMap<String, EditCommand> commands = new HashMap<String, EditCommand>();
    public HashMap<EditCommand, Permission> permissions = new HashMap<EditCommand, Permission>();

    private static SEdit instance;

    /**
     * Holds at most one task per player because the Player is the map key, so putting a second
     * task for the same player replaces the first entry.
     */
    public HashMap<Player, BukkitTask> tasks = new HashMap<Player, BukkitTask>();

    // Hook flags: GriefPrevention, WorldGuard, Factions, PlotSquared
    public boolean griefPreventionHooked = false;
    public boolean worldGuardHooked = false;
    public boolean factionsHooked = false;
    public boolean plotSquaredHooked = false;

    /**
     * Defaults to true, but onEnable overwrites it from settings.use-sound and forces it to false
     * when settings.sound is not a valid Sound name.
     */
    public boolean sound = true;
    public Sound soundEffect;

    public void onEnable(){
        // copyDefaults plus saveConfig writes any keys missing from the on-disk config using the
        // bundled defaults, so later getString and getBoolean calls find values.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Set before the helpers, listeners and commands below are built, so Messages and anything
        // else that calls getInstance during setup sees this plugin instead of null.
        instance = this;

        new FirstLocation();
        new SecondLocation();

        for(String pluginName : Arrays.asList("Factions", "WorldGuard", "PlotSquared", "GriefPrevention")){
            // A plugin must be both installed and already enabled at this point, so one that
            // enables later leaves its flag false.
            if(Bukkit.getPluginManager().getPlugin(pluginName) != null && Bukkit.getPluginManager().isPluginEnabled(pluginName)){
                Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] Found and hooked into " + pluginName + "!");
                if (pluginName.equals("Factions")) {
                    factionsHooked = true;
                } else if (pluginName.equals("WorldGuard")) {
                    worldGuardHooked = true;
                } else if (pluginName.equals("PlotSquared")) {
                    plotSquaredHooked = true;
                } else if (pluginName.equals("GriefPrevention")) {
                    griefPreventionHooked = true;
                }
            }
        }

        Bukkit.getPluginManager().registerEvents(new SelectionEvents(), this);
        Bukkit.getPluginManager().registerEvents(new TaskEvents(), this);

        // Each command name must be declared in plugin.yml, because getCommand returns null for an
        // undeclared name and setExecutor would then fail.
        registerCommand("wand", new WandCommand(), new Permission("sedit.wand"));
        registerCommand("set", new SetCommand(), new Permission("sedit.set"));
        registerCommand("walls", new WallsCommand(), new Permission("sedit.walls"));
        registerCommand("cyl", new CylCommand(), new Permission("sedit.cyl"));
        registerCommand("hcyl", new HCylCommand(), new Permission("sedit.hcyl"));
        registerCommand("hsphere", new HSphereCommand(), new Permission("sedit.hsphere"));
        registerCommand("sphere", new SphereCommand(), new Permission("sedit.sphere"));

        new BlockPlaceTask();

        sound = getConfig().getBoolean("settings.use-sound");

        try {
            // The value must be the exact name of a Sound constant on the running server. If it is
            // not, soundEffect stays null and sound is forced off even when use-sound is true.
            soundEffect = Sound.valueOf(getConfig().getString("settings.sound"));
        } catch (IllegalArgumentException ex){
            Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] The sound in the configuration file is incorrect for your server version!");
            sound = false;
        }
    }

    public Validation getValidator(){
        return new Validation();
    }

    public static SEdit getInstance(){
        return instance;
    }

    public MaterialResolver getResolver(){
        return new MaterialResolver();
    }

    /**
     * Returns null only when no plugin named GriefPrevention is installed; otherwise it hands back
     * GriefPrevention's static instance without checking that the plugin is enabled.
     */
    public GriefPrevention getGriefPrevention(){
        Plugin plugin = getServer().getPluginManager().getPlugin("GriefPrevention");

        if(plugin == null){
            return null;
        }

        return GriefPrevention.instance;
    }

    public ItemHandler getItemHandler(){
        return new ItemHandler();
    }

    /**
     * Returns the WorldGuard plugin only when it is installed and is a WorldGuardPlugin, and null
     * otherwise, so callers must null-check the result.
     */
    public WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

        if (plugin == null || !(plugin instanceof WorldGuardPlugin))
            return null;

        return (WorldGuardPlugin) plugin;
    }

    public CreationHandler getCreationHandler(){
        return new CreationHandler();
    }

    private CommandHub getCommandHub(){
        return new CommandHub();
    }

    public PermissionHandler getPermHandler(){
        return new PermissionHandler();
    }

    public InventoryHandler getInvHandler(){
        return new InventoryHandler();
    }

    /**
     * Registers the handler and permission in the hub under the upper-cased name, so "hsphere"
     * becomes HSPHERE. It then binds the lower-case command from plugin.yml to a new CommandHub
     * executor.
     */
    private void registerCommand(String name, EditCommand commandClass, Permission perm){
        getCommandHub().registerCommand(name.toUpperCase(), commandClass, perm);
        getCommand(name).setExecutor(new CommandHub());
    }

}
