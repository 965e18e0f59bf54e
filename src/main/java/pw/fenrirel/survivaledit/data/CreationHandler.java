package pw.fenrirel.survivaledit.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import pw.fenrirel.survivaledit.Messages;
import pw.fenrirel.survivaledit.tasks.BlockPlaceTask;

/**
 * Lists the blocks of each shape, in the order they are placed, and reports a new corner.
 */
public class CreationHandler {

	/**
	 * position is "First" or "Second". The block count of the box is reckoned from the corners'
	 * coordinates, once both are set.
	 */
	public void sendSuccessMessage(String position, double x, double y, double z, Player player) {
		Location first = FirstLocation.getInstance().getLocation(player);
		Location second = SecondLocation.getInstance().getLocation(player);
		boolean both = first != null && second != null;

		// e.g. FIRST_POSITION_WITHOUT while the second corner is unset
		Messages message = Messages.valueOf(position.toUpperCase() + (both ? "_POSITION_WITH" : "_POSITION_WITHOUT"));
		String size = both ? (long) (Math.abs(first.getBlockX() - second.getBlockX()) + 1)
				* (Math.abs(first.getBlockY() - second.getBlockY()) + 1)
				* (Math.abs(first.getBlockZ() - second.getBlockZ()) + 1) + "" : "";

		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getMessage())
				.replaceAll("%x%", (int) x + "")
				.replaceAll("%y%", (int) y + "")
				.replaceAll("%z%", (int) z + "")
				.replaceAll("%size%", size));
	}

	/**
	 * Every block of the box between the two corners, both included, from the bottom layer up.
	 */
	public List<Block> blocksFromTwoPoints(Location loc1, Location loc2) {
		List<Block> blocks = new ArrayList<>();

		for (int y = Math.min(loc1.getBlockY(), loc2.getBlockY()); y <= Math.max(loc1.getBlockY(), loc2.getBlockY()); y++) {
			for (int x = Math.min(loc1.getBlockX(), loc2.getBlockX()); x <= Math.max(loc1.getBlockX(), loc2.getBlockX()); x++) {
				for (int z = Math.min(loc1.getBlockZ(), loc2.getBlockZ()); z <= Math.max(loc1.getBlockZ(), loc2.getBlockZ()); z++) {
					blocks.add(loc1.getWorld().getBlockAt(x, y, z));
				}
			}
		}

		return blocks;
	}

	/**
	 * The blocks of the box's four upright sides, each once: those on an outer x or an outer z.
	 */
	public List<Block> walls(Player player, Location loc1, Location loc2) {
		List<Block> blocks = new ArrayList<>();

		for (Block block : blocksFromTwoPoints(loc1, loc2)) {
			Location location = block.getLocation();

			if (location.getBlockX() == loc1.getBlockX() || location.getBlockX() == loc2.getBlockX()
					|| location.getBlockZ() == loc1.getBlockZ() || location.getBlockZ() == loc2.getBlockZ()) {
				blocks.add(block);
			}
		}

		return blocks;
	}

	public List<Block> cyl(Location center, int radius, int height) {
		return cyl(center, radius, height, false);
	}

	public List<Block> hCyl(Location center, int radius, int height) {
		return cyl(center, radius, height, true);
	}

	/**
	 * |height| layers from the centre's y, upward for a positive height and downward for a
	 * negative one.
	 */
	private List<Block> cyl(Location center, int radius, int height, boolean hollow) {
		List<Block> blocks = new ArrayList<>();
		int r = Math.abs(radius);

		for (int layer = 0; layer < Math.abs(height); layer++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					if (inShape(dx * dx + dz * dz, r, hollow)) {
						blocks.add(center.getWorld().getBlockAt(center.getBlockX() + dx,
								center.getBlockY() + (height > 0 ? layer : -layer), center.getBlockZ() + dz));
					}
				}
			}
		}

		return blocks;
	}

	public List<Block> sphere(Location center, int radius) {
		return sphere(center, radius, false);
	}

	public List<Block> hSphere(Location center, int radius) {
		return sphere(center, radius, true);
	}

	private List<Block> sphere(Location center, int radius, boolean hollow) {
		List<Block> blocks = new ArrayList<>();
		int r = Math.abs(radius);

		for (int dy = -r; dy <= r; dy++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					if (inShape(dx * dx + dy * dy + dz * dz, r, hollow)) {
						blocks.add(center.getWorld().getBlockAt(center.getBlockX() + dx, center.getBlockY() + dy,
								center.getBlockZ() + dz));
					}
				}
			}
		}

		return blocks;
	}

	/**
	 * A block whose squared offset from the centre's block is within radius²; a hollow shape keeps
	 * only those beyond (radius-1)².
	 */
	private boolean inShape(int distanceSquared, int radius, boolean hollow) {
		return distanceSquared <= radius * radius && (!hollow || distanceSquared > (radius - 1) * (radius - 1));
	}

	/**
	 * The blocks, in order, that the protection plug-ins let the player change.
	 */
	public List<Block> modifiedBlockList(Player player, List<Block> blocks) {
		List<Block> mod = new ArrayList<>();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("PLAYER", player);

		for (Block block : blocks) {
			if (BlockPlaceTask.getInstance().canBuild(block.getLocation(), data)) {
				mod.add(block);
			}
		}

		return mod;
	}

}
