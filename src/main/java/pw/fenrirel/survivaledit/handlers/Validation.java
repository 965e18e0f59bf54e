/*
 * Tells whether a material with its data value appears in the config list settings.prevent-use or
 * settings.prevent-collection, reading the list fresh on each call.
 */
package pw.fenrirel.survivaledit.handlers;

import java.util.List;

import org.bukkit.Material;

import pw.fenrirel.survivaledit.SEdit;

public class Validation {

	public boolean isBlockedUse(Material m, byte sub) {
		List<String> preventedUse = SEdit.getInstance().getConfig().getStringList("settings.prevent-use");
		// Entries must match exactly, for example STONE:1 for stone with data 1.
		return preventedUse.contains(m.name() + ":" + sub);
	}

	public boolean isBlockedCollection(Material m, byte sub) {
		List<String> preventedCollection = SEdit.getInstance().getConfig().getStringList("settings.prevent-collection");
		return preventedCollection.contains(m.name() + ":" + sub);
	}

}
