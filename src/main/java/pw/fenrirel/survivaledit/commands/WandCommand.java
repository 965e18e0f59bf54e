/*
 * Hands the player a wooden axe when hasFreeSlot reports room in the inventory, and otherwise
 * sends the empty-slot message; the selection corners and arguments are never read.
 */
package pw.fenrirel.survivaledit.commands;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.survivaledit.Messages;
import pw.fenrirel.survivaledit.SEdit;

public class WandCommand implements EditCommand {

    @Override
    public void runCommand(Player player, Location fLoc, Location sLoc, String[] args) {
        // Testing first means the axe is added only when a slot is reported free.
        if(!SEdit.getInstance().getInvHandler().hasFreeSlot(player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.EMPTY_SLOT.getMessage()));
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.WAND.getMessage()));
            player.getInventory().addItem(new ItemStack(Material.WOOD_AXE));
        }
    }
}
