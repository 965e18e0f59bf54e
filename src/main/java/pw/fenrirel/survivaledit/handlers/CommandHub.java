/*
 * Dispatches commands by label: the label is upper-cased and looked up in the command map that
 * registerCommand fills. The sender must be a player who holds that command's permission or
 * SEDIT.MASTER. The command then runs with the player's two stored corners, each of which is null
 * if unset. Every command except WAND is refused while the player has an entry in the task map,
 * and each refusal sends a message and returns false.
 */
package pw.fenrirel.survivaledit.handlers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

import pw.fenrirel.survivaledit.Messages;
import pw.fenrirel.survivaledit.SEdit;
import pw.fenrirel.survivaledit.commands.EditCommand;
import pw.fenrirel.survivaledit.data.FirstLocation;
import pw.fenrirel.survivaledit.data.SecondLocation;

public class CommandHub implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!( sender instanceof Player )) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Messages.PLAYERS_ONLY.getMessage()));
			return false;
		}

		Player player = (Player)sender;

		if (isCommand(label.toUpperCase())) {

			EditCommand cmd = getCommandClass(label.toUpperCase());
			Permission perm = getPermissionRequired(cmd);

			if (!player.hasPermission(perm) && !player.hasPermission(new Permission("SEDIT.MASTER"))) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.NO_PERMISSION.getMessage()));
				return false;
			}

			// WAND skips the running-task check, so the wand can still be used while a task holds
			// the player.
			if (label.toUpperCase().equals("WAND")) {
				cmd.runCommand(player, FirstLocation.getInstance().getLocation(player),
						SecondLocation.getInstance().getLocation(player), args);
				return true;
			}

			if (SEdit.getInstance().tasks.containsKey(player)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Messages.TASK_ALREADY_RUNNING.getMessage()));
				return false;
			}

			cmd.runCommand(player, FirstLocation.getInstance().getLocation(player),
					SecondLocation.getInstance().getLocation(player), args);

			return true;
		}

		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
				Messages.COMMAND_NOT_FOUND.getMessage()));

		return false;
	}

	/**
	 * Names are stored exactly as given, while isCommand upper-cases its lookup, so a command is
	 * found only if it was registered with an upper-case name. Its permission is keyed by the
	 * command object.
	 */
	public void registerCommand(String name, EditCommand commandClass, Permission perm) {
		SEdit.getInstance().commands.put(name, commandClass);
		SEdit.getInstance().permissions.put(commandClass, perm);
	}

	public Permission getPermissionRequired(EditCommand command) {
		return SEdit.getInstance().permissions.get(command);
	}

	public boolean isCommand(String name) {
		return SEdit.getInstance().commands.containsKey(name.toUpperCase());
	}

	public EditCommand getCommandClass(String name) {
		if (!isCommand(name)) {
			return null;
		}
		return SEdit.getInstance().commands.get(name.toUpperCase());
	}

}
