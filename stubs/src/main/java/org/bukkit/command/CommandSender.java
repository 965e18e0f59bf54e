// Stand-in of the Minecraft 1.12 server API, not the real one: whoever can type a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
