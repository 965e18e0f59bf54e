// Stand-in of the Minecraft 1.12 server API, not the real one: the console, which prints and keeps
// what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

	public final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[Console] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
