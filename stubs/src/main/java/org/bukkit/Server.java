// Stand-in of the Minecraft 1.12 server API, not the real one: the server's plug-ins, scheduler,
// console and the commands that senders type.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Runs a typed command line (without its slash): the executor of the plug-in command of that
	 * name gets the typed name as label and the words after it as args. What it throws is printed.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0].toLowerCase());
			if (command != null) {
				try {
					return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
					return false;
				}
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}
}
