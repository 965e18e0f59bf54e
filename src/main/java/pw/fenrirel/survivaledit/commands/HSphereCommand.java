/*
 * Handles the hollow-sphere command, which takes a radius and a material. It caps the radius,
 * builds the shell with hSphere around the centre of the player's block, and filters it with
 * modifiedBlockList. It then checks the material and the player's items before queuing each block
 * with its data on a new BlockPlaceTask and reporting the count.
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

public class HSphereCommand implements EditCommand{

    @Override
    public void runCommand(final Player p, Location loc1, Location loc2, String[] args) {
        // Two arguments are needed, radius and material, so with one or none the command stops
        // here.
        if(args.length <= 1){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.INVALID_ARGUMENTS.getMessage()));
            return;
        }

        int radius;
        try {
            radius = Integer.parseInt(args[0]);
        } catch(NumberFormatException ex){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.RADIUS_REQUIRED.getMessage()));
            return;
        }

        // Squaring in long keeps the check from overflowing and makes the sign irrelevant: radius
        // 48 gives 2304 and passes, while 49 or -49 give 2401 and are refused.
        if((long) radius * radius > 2304){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }

        Location center = getCylCenter(p.getLocation());

        List<Block> blocks = SEdit.getInstance().getCreationHandler().hSphere(center, radius);

        // The generated shell is measured again by its real block count against the same 2304 cap.
        if(blocks.size() > 2304){ //48x48
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }

        List<Block> mod = SEdit.getInstance().getCreationHandler().modifiedBlockList(p, blocks);

        if (!mod.isEmpty()) {

            // Only index 0, the radius, is in the index list, since this command takes no height
            // argument.
            Map<String, Object> blockData = SEdit.getInstance().getResolver().getMaterial(args, Arrays.asList(0));

            if(blockData == null || blockData.isEmpty()){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.VALID_MATERIAL_REQUIRED.getMessage()));
                return;
            }

            if(SEdit.getInstance().getValidator().isBlockedUse((Material) blockData.get("MATERIAL"), (Byte) blockData.get("TYPE"))){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BLOCKED_USE.getMessage()));
                Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] " + p.getName() + " attempted to use " + ((Material) blockData.get("MATERIAL")).name() + ":" + (byte) blockData.get("TYPE") + "!");
                return;
            }

            // The player must hold enough of the material and data value for every block in mod.
            if(!SEdit.getInstance().getInvHandler().hasCorrectAmount(mod.size(), (Material) blockData.get("MATERIAL"), Short.valueOf(((byte) blockData.get("TYPE")) + ""), p)){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NOT_ENOUGH_ITEMS.getMessage()));
                return;
            }

            final BlockPlaceTask task = new BlockPlaceTask(p);

            for(Block b : mod){
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("PLAYER", p);
                data.put("MATERIAL", blockData.get("MATERIAL"));
                data.put("TYPE", blockData.get("TYPE"));
                ItemStack stack = new ItemStack((Material) blockData.get("MATERIAL"), 1, Short.valueOf(((byte) blockData.get("TYPE")) + ""));
                data.put("ITEMSTACK", stack);
                task.blockList.put(b.getLocation(), data);
            }

            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SETTING_BLOCKS.getMessage())
                    .replaceAll("%material%", ((Material) blockData.get("MATERIAL")).name())
                    .replaceAll("%type%", Short.valueOf(((byte) blockData.get("TYPE")) + "") + "")
                    .replaceAll("%amount%", mod.size() + ""));
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_VALID_BLOCKS.getMessage()));
        }
    }

    /**
     * x and z move to the block middle and y stays at the block floor, so the sphere's centre sits
     * on the floor of the player's block.
     */
    private Location getCylCenter(final Location location){
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();

        return new Location(location.getWorld(), x + .5, y, z + .5); //Center of the block, aka circle center
    }
}
