// Stand-in of the Minecraft 1.12 server API, not the real one: a command by name.
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
