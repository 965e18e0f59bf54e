/*
 * Handles the solid-cylinder command: it parses a radius and a height, rejects oversized shapes,
 * builds the cylinder around the block the player stands in, and keeps only the blocks that
 * modifiedBlockList returns. It then resolves the material from the remaining arguments and
 * refuses blocked materials and short inventories. Every kept block is queued with its material
 * data on a new BlockPlaceTask, and a teleport that lifts the player by the height is scheduled
 * after a delay of settings.timer ticks per queued block.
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

public class CylCommand implements EditCommand{

    @Override
    public void runCommand(final Player p, Location loc1, Location loc2, String[] args) {

        // At least three arguments are required (radius, height and material), so a radius and
        // height alone are rejected.
        if(args.length <= 2){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.INVALID_ARGUMENTS.getMessage()));
            return;
        }

        int radius = 0;
        int height;

        try {
            radius = Integer.parseInt(args[0]);
        } catch(NumberFormatException ex){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.RADIUS_REQUIRED.getMessage()));
            return;
        }

        try {
            height = Integer.parseInt(args[1]);
        } catch(NumberFormatException ex){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.HEIGHT_REQUIRED.getMessage()));
            return;
        }

        // Cheap bound before any blocks are built, done in long so large inputs cannot overflow
        // int: radius 6 and height 64 give 36*64 = 2304 and pass, while radius 7 and height 48
        // give 2352 and are refused.
        if((long) radius * radius * Math.abs((long) height) > 2304){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }

        Location center = getCylCenter(p.getLocation());

        List<Block> blocks = SEdit.getInstance().getCreationHandler().cyl(center, radius, height);
        
        // The real block count is checked against the same cap, because the pre-check only
        // approximates the shape's size.
        if(blocks.size() > 2304){ //48x48
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }

        List<Block> mod = SEdit.getInstance().getCreationHandler().modifiedBlockList(p, blocks);

        if (!mod.isEmpty()) {

            // Indices 0 and 1 hold the radius and height, and they are passed to the resolver
            // alongside the whole argument array.
            Map<String, Object> blockData = SEdit.getInstance().getResolver().getMaterial(args, Arrays.asList(0, 1));

            if(blockData == null || blockData.isEmpty()){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.VALID_MATERIAL_REQUIRED.getMessage()));
                return;
            }

            // The resolver must store a Material under MATERIAL and a Byte under TYPE, or these
            // casts throw.
            if(SEdit.getInstance().getValidator().isBlockedUse((Material) blockData.get("MATERIAL"), (Byte) blockData.get("TYPE"))){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BLOCKED_USE.getMessage()));
                Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] " + p.getName() + " attempted to use " + ((Material) blockData.get("MATERIAL")).name() + ":" + (byte) blockData.get("TYPE") + "!");
                return;
            }

            // Only the blocks in mod are counted, so blocks dropped by modifiedBlockList need no
            // items. The byte data value becomes a short through its decimal string, so 3 becomes
            // "3" and then 3.
            if(!SEdit.getInstance().getInvHandler().hasCorrectAmount(mod.size(), (Material) blockData.get("MATERIAL"), Short.valueOf(((byte) blockData.get("TYPE")) + ""), p)){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NOT_ENOUGH_ITEMS.getMessage()));
                return;
            }

            final BlockPlaceTask task = new BlockPlaceTask(p);

            // Each kept location gets its own data map holding the player, the material, the data
            // value and a one-item stack of that material.
            for(Block b : mod){
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("PLAYER", p);
                data.put("MATERIAL", blockData.get("MATERIAL"));
                data.put("TYPE", blockData.get("TYPE"));
                ItemStack stack = new ItemStack((Material) blockData.get("MATERIAL"), 1, Short.valueOf(((byte) blockData.get("TYPE")) + ""));
                data.put("ITEMSTACK", stack);
                task.blockList.put(b.getLocation(), data);
            }

            // The delay is settings.timer ticks per queued entry, so a timer of 2 with 150 entries
            // lifts the player by the height after 300 ticks.
            Bukkit.getScheduler().runTaskLater(SEdit.getInstance(), new Runnable() {
                @Override
                public void run() {
                    p.teleport(p.getLocation().add(0, height, 0));
                }
            }, (SEdit.getInstance().getConfig().getLong("settings.timer") * task.blockList.size()));

            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SETTING_BLOCKS.getMessage())
                    .replaceAll("%material%", ((Material) blockData.get("MATERIAL")).name())
                    .replaceAll("%type%", Short.valueOf(((byte) blockData.get("TYPE")) + "") + "")
                    .replaceAll("%amount%", mod.size() + ""));
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_VALID_BLOCKS.getMessage()));
        }
    }

    private Location getCylCenter(final Location location){
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();

        return new Location(location.getWorld(), x + .5, y, z + .5); //Center of the block, aka circle center
    }

}
