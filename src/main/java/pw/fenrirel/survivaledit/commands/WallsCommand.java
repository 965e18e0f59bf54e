/*
 * Fills the walls of the box between the player's two selected corners with one material. The
 * blocks come from the creation handler's walls method, which also receives the player. They pass
 * the same checks as the set command: selection present, at most 2304 blocks, a non-empty editable
 * subset, a resolvable and allowed material, and enough items. Each surviving block is queued in a
 * BlockPlaceTask under its location with its own data map and one-item stack, and the player is
 * then sent the setting message.
 */
package pw.fenrirel.survivaledit.commands;

import java.util.ArrayList;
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

public class WallsCommand implements EditCommand {

    @Override
    public void runCommand(Player player, Location fLoc, Location sLoc, String[] args) {
        if (fLoc == null || sLoc == null) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_REQUIRED.getMessage()));
            return;
        }

        // The 2304 cap below is applied to whatever walls returns, not to the volume of the
        // selected box.
        List<Block> blocks = SEdit.getInstance().getCreationHandler().walls(player, fLoc, sLoc);
        //gets a list of all the blocks
        if (blocks.size() > 2304) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }
        List<Block> mod = SEdit.getInstance().getCreationHandler().modifiedBlockList(player, blocks);
        //gets a modified list of blocks for the player to edit
        if (mod.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_VALID_BLOCKS.getMessage()));
            return;
        }

        // An empty list is passed along with the arguments, as in the set command.
        Map<String, Object> blockData = SEdit.getInstance().getResolver().getMaterial(args, new ArrayList<Integer>());

        if (blockData == null || blockData.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.VALID_MATERIAL_REQUIRED.getMessage()));
            return;
        }

        // A blocked material is refused, and the console line records the player name with
        // material and data value, e.g. STONE:0.
        if (SEdit.getInstance().getValidator().isBlockedUse((Material) blockData.get("MATERIAL"), (Byte) blockData.get("TYPE"))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BLOCKED_USE.getMessage()));
            Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] " + player.getName() + " attempted to use " + ((Material) blockData.get("MATERIAL")).name() + ":" + (byte) blockData.get("TYPE") + "!");
            return;
        }

        // The item check counts the filtered list, the blocks that are queued.
        if (!SEdit.getInstance().getInvHandler().hasCorrectAmount(mod.size(), (Material) blockData.get("MATERIAL"),
                Short.valueOf((byte) blockData.get("TYPE") + ""), player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NOT_ENOUGH_ITEMS.getMessage()));
            return;
        }

        BlockPlaceTask task = new BlockPlaceTask(player); //start a block placing runnable
        for (Block block : mod) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("PLAYER", player);
            data.put("MATERIAL", blockData.get("MATERIAL"));
            data.put("TYPE", blockData.get("TYPE"));
            // The durability comes from the byte data value through the same string conversion
            // used in the item check, e.g. 3 -> "3" -> 3.
            ItemStack stack = new ItemStack((Material) blockData.get("MATERIAL"), 1, Short.valueOf((byte) blockData.get("TYPE") + ""));
            data.put("ITEMSTACK", stack);
            task.blockList.put(block.getLocation(), data); //adds the block to be replaced
        }
        // %type% is shown as the converted short, so a data value of 14 prints as 14.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SETTING_BLOCKS.getMessage())
                .replaceAll("%material%", ((Material) blockData.get("MATERIAL")).name())
                .replaceAll("%type%", Short.valueOf((byte) blockData.get("TYPE") + "") + "")
                .replaceAll("%amount%", mod.size() + ""));
    }
}
