/*
 * Fills every editable block between the player's two selected corners with one material. The
 * checks run in a fixed order, and any failure ends the command with a chat message. The order is:
 * both corners set, at most 2304 blocks in the box, at least one block left after
 * modifiedBlockList filters them, a material resolved from the arguments, the material not
 * blocked, and enough items held for the filtered count. Only then is each block queued in a
 * BlockPlaceTask, keyed by its location, and the player told the material, data value and count.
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

public class SetCommand implements EditCommand {

    @Override
    public void runCommand(Player player, Location fLoc, Location sLoc, String[] args) {
        // Either corner still being null means there is no full selection, so nothing below runs.
        if(fLoc == null || sLoc == null) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_REQUIRED.getMessage()));
            return;
        }

        List<Block> blocks = SEdit.getInstance().getCreationHandler().blocksFromTwoPoints(fLoc, sLoc); //gets a list of all the blocks
        // The size cap is tested on the raw box before filtering, so a 13x13x14 box of 2366 blocks
        // is refused even if few of its blocks are editable.
        if(blocks.size() > 2304) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SELECTION_TOO_BIG.getMessage()));
            return;
        }
        List<Block> mod = SEdit.getInstance().getCreationHandler().modifiedBlockList(player, blocks); //gets a modified list of blocks for the player to edit
        if(mod.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_VALID_BLOCKS.getMessage()));
            return;
        }

        // No entries are given in the list argument here, while the sphere command passes 0.
        Map<String, Object> blockData = SEdit.getInstance().getResolver().getMaterial(args, new ArrayList<Integer>());

        if(blockData == null || blockData.isEmpty()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.VALID_MATERIAL_REQUIRED.getMessage()));
            return;
        }

        // The result map must hold a Material under MATERIAL and a Byte under TYPE; any other
        // value type makes these casts throw a ClassCastException.
        if(SEdit.getInstance().getValidator().isBlockedUse((Material) blockData.get("MATERIAL"), (Byte) blockData.get("TYPE"))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BLOCKED_USE.getMessage()));
            Bukkit.getConsoleSender().sendMessage("[SurvivalEdit] " + player.getName() + " attempted to use " + ((Material) blockData.get("MATERIAL")).name() + ":" + (byte) blockData.get("TYPE") + "!");
            return;
        }

        // The byte data value becomes a short through its decimal text, e.g. 5 -> "5" -> 5 or -1
        // -> "-1" -> -1, and the same conversion gives each item's durability below.
        if(!SEdit.getInstance().getInvHandler().hasCorrectAmount(mod.size(), (Material) blockData.get("MATERIAL"),
                    Short.valueOf((byte) blockData.get("TYPE") + ""), player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NOT_ENOUGH_ITEMS.getMessage()));
            return;
        }

        BlockPlaceTask task = new BlockPlaceTask(player); //start a block placing runnable
        // Every editable block gets its own data map and a one-item stack of the chosen
        // material and data value.
        for(Block block : mod) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("PLAYER", player);
            data.put("MATERIAL", blockData.get("MATERIAL"));
            data.put("TYPE", blockData.get("TYPE"));
            ItemStack stack = new ItemStack((Material) blockData.get("MATERIAL"), 1, Short.valueOf((byte) blockData.get("TYPE") + ""));
            data.put("ITEMSTACK", stack);
            task.blockList.put(block.getLocation(), data); //adds the block to be replaced
        }
        // Placeholders are filled after the colour codes are translated; %amount% is the filtered
        // count, the same number checked against the inventory.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SETTING_BLOCKS.getMessage())
                                    .replaceAll("%material%", ((Material) blockData.get("MATERIAL")).name())
                                    .replaceAll("%type%", Short.valueOf((byte) blockData.get("TYPE") + "") + "")
                                    .replaceAll("%amount%", mod.size() + ""));
    }
}
