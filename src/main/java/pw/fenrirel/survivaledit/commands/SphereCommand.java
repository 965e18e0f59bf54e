/*
 * Builds a sphere of one material centred on the player's own block, with the radius taken from
 * the first argument. Input is checked in order: at least two arguments, a numeric radius, a quick
 * radius cap, the real block count, the editable subset, the material lookup, the blocked-material
 * check and the item count. Each editable block is then queued in a BlockPlaceTask. A delayed task
 * later lifts the player by the radius.
 */
package pw.fenrirel.survivaledit.commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.survivaledit.Messages;
import pw.fenrirel.survivaledit.SEdit;
import pw.fenrirel.survivaledit.tasks.BlockPlaceTask;

public class SphereCommand implements EditCommand {

    @Override
    public void runCommand(final Player player, Location fLoc, Location sLoc, final String[] args) {
        // One argument is not enough, since args[0] is read as the radius and further arguments
        // are still needed.
        if(args.length <= 1) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.INVALID_ARGUMENTS.getMessage()));
            return;
        }

        final int radius;
        try {
            // Any non-integer such as "5.5" or "ten" ends the command with the radius message.
            radius = Integer.parseInt(args[0]);
        } catch(NumberFormatException ex) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.RADIUS_REQUIRED.getMessage()));
            return;
        }

        // The long cast keeps the square from overflowing int. Radius 48 gives 2304 and passes,
        // while 49 gives 2401 and is refused before any blocks are gathered.
        if((long) radius * radius > 2304) { //the shell of such a sphere alone already holds more than 2304 blocks
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }

        // The centre is the middle of the player's current block, as computed by getCylCenter.
        List<Block> blocks = SEdit.getInstance().getCreationHandler().sphere(getCylCenter(player.getLocation()), radius);
        if(blocks.size() > 2304) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }
        List<Block> mod = SEdit.getInstance().getCreationHandler().modifiedBlockList(player, blocks); //gets a modified list of blocks for the player to edit
        if(mod.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_VALID_BLOCKS.getMessage()));
            return;
        }

        // Index 0, where the radius sits in args, is passed in the list, while the set and walls
        // commands pass an empty list.
        Map<String, Object> blockData = SEdit.getInstance().getResolver().getMaterial(args, Arrays.asList(0));

        if(blockData == null || blockData.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.VALID_MATERIAL_REQUIRED.getMessage()));
            return;
        }

        if(SEdit.getInstance().getValidator().isBlockedUse((Material) blockData.get("MATERIAL"), (Byte) blockData.get("TYPE"))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BLOCKED_USE.getMessage()));
            Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] " + player.getName() + " attempted to use " + ((Material) blockData.get("MATERIAL")).name() + ":" + (byte) blockData.get("TYPE") + "!");
            return;
        }

        if(!SEdit.getInstance().getInvHandler().hasCorrectAmount(mod.size(), (Material) blockData.get("MATERIAL"),
                Short.valueOf((byte) blockData.get("TYPE") + ""), player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NOT_ENOUGH_ITEMS.getMessage()));
            return;
        }

        final BlockPlaceTask task = new BlockPlaceTask(player); //start a block placing runnable
        for(Block block : mod) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("PLAYER", player);
            data.put("MATERIAL", blockData.get("MATERIAL"));
            data.put("TYPE", blockData.get("TYPE"));
            ItemStack stack = new ItemStack((Material) blockData.get("MATERIAL"), 1, Short.valueOf((byte) blockData.get("TYPE") + ""));
            data.put("ITEMSTACK", stack);
            task.blockList.put(block.getLocation(), data); //adds the block to be replaced
        }
        // The delay in ticks is settings.timer times the queued count. For example, a timer of 2
        // with 300 queued blocks waits 600 ticks before the teleport.
        Bukkit.getScheduler().runTaskLater(SEdit.getInstance(), new Runnable() {
            @Override
            public void run() {
                // The anonymous Runnable captures player and radius as final values. The lift is
                // relative to wherever the player stands when it runs, not to the sphere's centre.
                player.teleport(player.getLocation().add(0, radius, 0.0));
            }
        }, SEdit.getInstance().getConfig().getLong("settings.timer") * task.blockList.size());
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SETTING_BLOCKS.getMessage())
                .replaceAll("%material%", ((Material) blockData.get("MATERIAL")).name())
                .replaceAll("%type%", Short.valueOf((byte) blockData.get("TYPE") + "") + "")
                .replaceAll("%amount%", mod.size() + ""));
    }

    /**
     * Snaps a location to its block and moves x and z to the middle of that block while y stays at
     * the block's bottom. For example, x -3.7 gives block -4 and centre -3.5.
     */
    private Location getCylCenter(Location location) {
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();

        return new Location(location.getWorld(), x + 0.5, y, z + 0.5);
    }
}
