/*
 * Queues block placements by location and works them off on a repeating Bukkit timer, one entry
 * per run in insertion order. Each entry holds the placing player, the item to take, the material
 * and the data byte. An entry that passes every hooked protection check costs the player that
 * item, refunds the replaced block and is set on a later main-thread tick.
 */
package pw.fenrirel.survivaledit.tasks;

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.object.Plot;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import pw.fenrirel.survivaledit.SEdit;

public class BlockPlaceTask {
    /**
     * Keyed by target location; re-putting a location replaces its data but keeps its original
     * place in the order.
     */
    public LinkedHashMap<Location, Map<String, Object>> blockList = new LinkedHashMap<Location, Map<String, Object>>();
    private static BlockPlaceTask instance;

    public static BlockPlaceTask getInstance() {
        return instance;
    }

    /**
     * Sets the shared instance that getInstance returns; the per-player constructor leaves it
     * unchanged.
     */
    public BlockPlaceTask() {
        BlockPlaceTask.instance = this;
    }

    public BlockPlaceTask(final Player player) {
        // The timer starts with no delay, repeats every settings.timer ticks and is stored under
        // the player in the plugin's task map.
        SEdit.getInstance().tasks.put(player, (new BukkitRunnable() {
            @Override
            public void run() {
                Set<Location> blocks = blockList.keySet();
                // An empty queue ends the task by removing the player's entry from the task map
                // and cancelling the timer.
                if (blocks.isEmpty()) {
                    SEdit.getInstance().tasks.remove(player);
                    cancel();
                    return;
                }
                // Places one queued block per tick of the timer, in insertion order
                ArrayList<Location> locations = new ArrayList<Location>(blocks);
                Location location = locations.get(0);
                if (location != null) {
                    Map<String, Object> data = blockList.get(location);
                    if (data != null && !data.isEmpty()) {
                        Player placer = (Player) data.get("PLAYER");
                        // Entries with no player, or that fail canBuild, are not placed but are
                        // still dequeued below.
                        if (placer != null && canBuild(location, data)) {
                            ItemStack stack = (ItemStack) data.get("ITEMSTACK");
                            placer.getInventory().removeItem(stack);
                            Material material = (Material) data.get("MATERIAL");
                            byte type = (byte) data.get("TYPE");
                            Material blockType = location.getBlock().getType();
                            // A replaced non-air block comes back as one item whose durability is
                            // the block's data value, so data 3 gives durability 3, unless the
                            // validator blocks that type and data.
                            if (!blockType.equals(Material.AIR)) {
                                short durability = Short.valueOf(location.getBlock().getData()+"");
                                if (!SEdit.getInstance().getValidator().isBlockedCollection(blockType, location.getBlock().getData())) {
                                    ItemStack item = new ItemStack(blockType, 1, durability);
                                    placer.getInventory().addItem(item);
                                }
                            }
                            setBlock(material, location.getBlock(), type);
                            placer.updateInventory();
                            if (SEdit.getInstance().sound) {
                                placer.playSound(location, SEdit.getInstance().soundEffect, 5, 1);
                            }
                        }
                    }
                    // Every head entry is removed, placed or not, so a refused entry cannot stall
                    // the queue.
                    blockList.remove(location);
                }
            }
        }).runTaskTimer(SEdit.getInstance(), 0L, SEdit.getInstance().getConfig().getLong("settings.timer")));
    }

    /**
     * Runs as a separate main-thread task; the type is set before the data so the byte applies to
     * the new material.
     */
    public void setBlock(final Material material, final Block block, final byte type) {
        Bukkit.getScheduler().runTask(SEdit.getInstance(), new Runnable() {
            @Override
            public void run() {
                block.setType(material);
                block.setData(type);
            }
        });
    }

    /**
     * Returns false at the first hooked check that refuses, and true if none refuses or none is
     * hooked.
     */
    public boolean canBuild(Location location, Map<String, Object> data) {
        Player player = (Player) data.get("PLAYER");
        if (player == null) {
            return false;
        }
        if (SEdit.getInstance().griefPreventionHooked && SEdit.getInstance().getGriefPrevention() != null) {
            // Uses GriefPrevention's break check, where any non-null reason counts as a refusal.
            String reason = SEdit.getInstance().getGriefPrevention().allowBreak(player, location.getBlock(), location);
            if (reason != null) {
                return false;
            }
        }
        if (SEdit.getInstance().worldGuardHooked && SEdit.getInstance().getWorldGuard() != null) {
            if (!SEdit.getInstance().getWorldGuard().canBuild(player, location.getBlock())) {
                return false;
            }
        }
        // Only players known to Factions are checked, and a location whose faction differs from
        // the player's is refused.
        if(SEdit.getInstance().factionsHooked) {
            FPlayer fpl = FPlayers.getInstance().getByPlayer(player);
            if(fpl != null) {
                Faction playerFaction = fpl.getFaction();
                Faction locationFaction = Board.getInstance().getFactionAt(new FLocation(location));
                if(locationFaction != null) {
                    if(!playerFaction.equals(locationFaction)) {
                        return false;
                    }
                }
            }
        }
        if (SEdit.getInstance().plotSquaredHooked) {
            PlotAPI api = new PlotAPI();
            Plot plot = api.getPlot(location);
            // An owned plot needs the player to be an owner, added or absolute owner, or to hold
            // an admin permission.
            if (plot != null) {
                if (plot.hasOwner()) {
                    if (!plot.getOwners().contains(player.getUniqueId()) && !plot.isAdded(player.getUniqueId()) && !plot.isOwnerAbs(player.getUniqueId()) && !player.hasPermission("plots.admin.interact.other") && !player.hasPermission("plots.admin.build.other")) {
                        return false;
                    }
                } else {
                    if (!player.hasPermission("plots.admin.interact.other") && !player.hasPermission("plots.admin.build.unowned")) {
                        return false;
                    }
                }
            } else {
                // Outside plots only a plot world's roads are restricted, and the loop stops at
                // the first case-insensitive world name match.
                for (String w : api.getPlotWorlds()) {
                    if (w.equalsIgnoreCase(location.getWorld().getName())) {
                        if (!player.hasPermission("plots.admin.interact.other") && !player.hasPermission("plots.admin.build.road")) {
                            return false;

                        }
                        break;
                    }
                }
            }
        }
        return true;
    }
}
