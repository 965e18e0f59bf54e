/*
 * Runs each command on a fresh server per test by typing commands, firing events and advancing
 * ticks, then checks chat lines, blocks and the inventory. Expected counts come from the
 * CreationHandler shape lists minus the items handed back. The asserted blocks show grass at y=63,
 * dirt below it, air from y=64 up, and the player's block at (0, 64, 0). Tasks place one block per
 * tick, so the tick counts decide how much of a shape exists at each check.
 */
package pw.fenrirel.survivaledit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.Protection;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** One test for each job of the plug-in. */
class JobsTest extends ServerTest {

	@Test
	void startWritesEveryDefaultHooksTheProtectionsAndRegistersTheCommands() throws IOException {
		// The written config must load to the same YAML tree as the bundled one, so only content
		// counts, not key order or formatting.
		try (InputStream bundled = getClass().getResourceAsStream("/config.yml");
				InputStream written = new FileInputStream(new File(plugins, "SurvivalEdit/config.yml"))) {
			assertEquals(new Yaml().load(bundled), (Object) new Yaml().load(written));
		}
		for (String name : new String[] {"GriefPrevention", "WorldGuard", "Factions", "PlotSquared"}) {
			assertTrue(server.getConsoleSender().messages.contains("[SurvivalEdit] Found and hooked into " + name + "!"));
		}
		// The test player starts with no permissions, so all seven commands answer with the
		// no-permission message.
		for (String command : new String[] {"wand", "set", "walls", "cyl", "hcyl", "sphere", "hsphere"}) {
			type(command);
			assertEquals(text(Messages.NO_PERMISSION), last());
		}
	}

	@Test
	void wandGivesAWoodenAxeWhileATaskRunsButNeedsAFreeSlot() {
		player.permissions.add("sedit.master");
		select(0, 64, 0, 1, 64, 0);
		give(Material.STONE, 2, 0);
		// A two-block task is started first to show that wand still answers while a task runs; its
		// axe joins the one select put in slot 8, giving 2.
		type("set stone");
		type("wand");
		assertEquals(text(Messages.WAND), last());
		assertEquals(2, count(Material.WOOD_AXE));
		// 64 × 36 dirt fills every empty slot, so the next wand finds no free slot and hands out
		// nothing.
		give(Material.DIRT, 64 * 36, 0);
		type("wand");
		assertEquals(text(Messages.EMPTY_SLOT), last());
		assertEquals(2, count(Material.WOOD_AXE));
	}

	@Test
	void theWoodenAxeSelectsTheCornersUntilThePlayerQuits() {
		// Without a wooden axe in hand the click is not cancelled and sends nothing.
		assertFalse(click(Action.LEFT_CLICK_BLOCK, 0, 63, 0));
		assertTrue(player.messages.isEmpty());
		// The first corner alone is reported without a size; with both set the size is
		// (|0−2|+1)(|63−64|+1)(|0−2|+1) = 3 × 2 × 3 = 18.
		select(0, 63, 0, 2, 64, 2);
		assertEquals("\u00A7aFirst corner set at 0, 63, 0.", player.messages.get(0));
		assertEquals("\u00A7aSecond corner set at 2, 64, 2 (18 blocks).", last());
		// Clicking a corner that is already set is still cancelled but sends no third message.
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, 2, 64, 2));
		assertEquals(2, player.messages.size());
		assertEquals(Material.AIR, at(2, 64, 2));

		// After quitting, the corners are gone and set finds no selection.
		fire(new PlayerQuitEvent(player));
		player.permissions.add("sedit.set");
		type("set stone");
		assertEquals(text(Messages.SELECTION_REQUIRED), last());
	}

	@Test
	void setFillsTheBoxAndHandsBackWhatItReplaces() {
		player.permissions.add("sedit.set");
		select(0, 63, 0, 2, 64, 2);
		give(Material.STONE, 64, 0);
		type("set stone");
		assertEquals("\u00A7aSetting 18 blocks of STONE:0.", last());
		// 40 ticks is more than the 18 that a one-block-per-tick task needs.
		ticks(40);
		assertEquals(Material.STONE, at(1, 64, 1));
		assertEquals(Material.STONE, at(2, 63, 0));
		assertEquals(Material.AIR, at(3, 64, 0));
		// 64 − 18 = 46 stone remain; the 9 grass blocks of the y=63 layer come back as items,
		// while the replaced air gives nothing.
		assertEquals(46, count(Material.STONE));
		assertEquals(9, count(Material.GRASS));
	}

	@Test
	void wallsFillTheFourSidesOnly() {
		player.permissions.add("sedit.walls");
		// The box is 3 × 2 × 3 = 18 blocks; only the column at x=1, z=1 lies off the sides, so 16
		// are placed and all 16 cobblestone are spent.
		select(0, 64, 0, 2, 65, 2);
		give(Material.COBBLESTONE, 16, 0);
		type("walls cobblestone");
		ticks(40);
		assertEquals(Material.COBBLESTONE, at(0, 65, 1));
		assertEquals(Material.COBBLESTONE, at(2, 64, 2));
		assertEquals(Material.AIR, at(1, 64, 1));
		assertEquals(0, count(Material.COBBLESTONE));
	}

	@Test
	void cylBuildsUnderThePlayerThenLiftsThem() {
		player.permissions.add("sedit.cyl");
		give(Material.STONE, 64, 0);
		// Radius 2 keeps offsets with dx² + dz² ≤ 4, which is 5 + 3 + 3 + 1 + 1 = 13 per layer; 3
		// layers (y=64 to 66) make 39, leaving 64 − 39 = 25 stone.
		type("cyl 2 3 stone");
		// After 30 of the 39 ticks the task has not finished and the player has not moved; once it
		// ends, the player stands at 67, above the top layer.
		ticks(30);
		assertEquals(64, player.getLocation().getBlockY());
		ticks(20);
		assertEquals(67, player.getLocation().getBlockY());
		assertEquals(25, count(Material.STONE));
		assertEquals(Material.STONE, at(2, 64, 0));
		assertEquals(Material.STONE, at(0, 66, 0));
		assertEquals(Material.AIR, at(2, 64, 1));
		assertEquals(Material.AIR, at(0, 67, 0));
	}

	@Test
	void hcylBuildsARingWithoutLifting() {
		player.permissions.add("sedit.hcyl");
		give(Material.GLASS, 64, 0);
		// Hollow keeps 1 < dx² + dz² ≤ 4: 13 minus the 5 offsets within 1 gives 8 per layer and 16
		// over two layers, leaving 48 glass, with the centre column left as air.
		type("hcyl 2 2 glass");
		ticks(40);
		assertEquals(48, count(Material.GLASS));
		assertEquals(Material.GLASS, at(1, 65, 1));
		assertEquals(Material.AIR, at(0, 64, 0));
		assertEquals(64, player.getLocation().getBlockY());
	}

	@Test
	void sphereBuildsRoundThePlayerThenLiftsThem() {
		player.permissions.add("sedit.sphere");
		give(Material.STONE, 64, 0);
		// Radius 2 keeps the 33 offsets with dx² + dy² + dz² ≤ 4 (1 + 6 + 12 + 8 + 6), spanning
		// y=62 to 66, so 64 − 33 = 31 stone remain.
		type("sphere 2 stone");
		ticks(20);
		assertEquals(64, player.getLocation().getBlockY());
		ticks(20);
		assertEquals(66, player.getLocation().getBlockY());
		assertEquals(31, count(Material.STONE));
		assertEquals(Material.STONE, at(0, 62, 0));
		assertEquals(Material.STONE, at(1, 65, 1));
		assertEquals(Material.AIR, at(1, 66, 1));
		// The y=63 slice (dx² + dz² ≤ 3) returns 9 grass, and the single block at y=62 returns 1
		// dirt.
		assertEquals(9, count(Material.GRASS));
		assertEquals(1, count(Material.DIRT));
	}

	@Test
	void hsphereBuildsAShellWithoutLifting() {
		player.permissions.add("sedit.hsphere");
		give(Material.STONE, 64, 0);
		// The shell keeps 1 < d² ≤ 4, that is 33 − 7 = 26 blocks, leaving 38 stone; the top
		// (0,66,0) at d² = 4 is kept and the centre is skipped.
		type("hsphere 2 stone");
		ticks(40);
		assertEquals(38, count(Material.STONE));
		assertEquals(Material.STONE, at(0, 66, 0));
		assertEquals(Material.AIR, at(0, 64, 0));
		assertEquals(64, player.getLocation().getBlockY());
	}

	@Test
	void commandsNeedAPlayerWithPermissionAndNoRunningTask() {
		server.dispatchCommand(server.getConsoleSender(), "wand");
		assertEquals(text(Messages.PLAYERS_ONLY), server.getConsoleSender().messages.get(server.getConsoleSender().messages.size() - 1));
		player.permissions.add("sedit.set");
		// sedit.set does not cover cyl.
		type("cyl 1 1 stone");
		assertEquals(text(Messages.NO_PERMISSION), last());
		player.permissions.add("sedit.master");
		give(Material.STONE, 64, 0);
		type("cyl 1 1 stone");
		// cyl 1 1 is the 5 blocks with dx² + dz² ≤ 1; while that task is still queued, sphere is
		// refused.
		assertEquals("\u00A7aSetting 5 blocks of STONE:0.", last());
		type("sphere 1 stone");
		assertEquals(text(Messages.TASK_ALREADY_RUNNING), last());
	}

	@Test
	void theTaskPlacesOneBlockATickInOrderAndThenEnds() {
		player.permissions.add("sedit.set");
		select(0, 63, 0, 1, 63, 0);
		give(Material.WOOL, 2, 14);
		type("set wool:14");
		// After two ticks only the first listed block, (0,63,0), is placed, carrying data value
		// 14; the next tick places (1,63,0).
		ticks(2);
		assertEquals(Material.WOOL, at(0, 63, 0));
		assertEquals(14, server.world.getBlockAt(0, 63, 0).getData());
		assertEquals(Material.GRASS, at(1, 63, 0));
		ticks(1);
		assertEquals(Material.WOOL, at(1, 63, 0));
		// Both wool are spent, both grass blocks come back, one sound plays per block, and the
		// finished task no longer locks the inventory.
		assertEquals(0, count(Material.WOOL));
		assertEquals(2, count(Material.GRASS));
		assertEquals(2, player.sounds.size());
		assertEquals(Sound.BLOCK_STONE_PLACE, player.sounds.get(0));
		assertFalse(fire(new InventoryClickEvent(player)));
	}

	@Test
	void theInventoryIsLockedUntilTheTaskEndsByDeathOrQuit() {
		player.permissions.add("sedit.set");
		give(Material.STONE, 64, 0);
		select(0, 64, 0, 4, 64, 0);
		type("set stone");
		// While a task runs, inventory clicks and drops are cancelled and the player is told why.
		assertTrue(fire(new InventoryClickEvent(player)));
		assertEquals(text(Messages.INVENTORY_MODIFICATION_PREVENTION), last());
		assertTrue(fire(new PlayerDropItemEvent(player)));
		ticks(2);
		// Death ends the task early, so later ticks never reach (4,64,0), the last of the five,
		// and the inventory unlocks.
		fire(new EntityDeathEvent(player));
		ticks(10);
		assertEquals(Material.AIR, at(4, 64, 0));
		assertFalse(fire(new InventoryClickEvent(player)));

		type("set stone");
		// Quitting also ends the task and clears the corners, so they are selected again; the new
		// set is accepted because no task remains.
		fire(new PlayerQuitEvent(player));
		assertFalse(fire(new PlayerDropItemEvent(player)));
		select(0, 64, 0, 4, 64, 0);
		type("set stone");
		assertEquals("\u00A7aSetting 5 blocks of STONE:0.", last());
	}

	@Test
	void refusedBlocksAreNeitherCountedNorChargedNorChanged() {
		player.permissions.add("sedit.master");
		((Protection) server.getPluginManager().getPlugin("WorldGuard")).protect(location(1, 0, 0), location(2, 255, 0), UUID.randomUUID());
		give(Material.STONE, 1, 0);
		select(0, 64, 0, 2, 64, 0);
		type("set stone");
		assertEquals("\u00A7aSetting 1 blocks of STONE:0.", last());
		ticks(10);
		assertEquals(Material.STONE, at(0, 64, 0));
		assertEquals(Material.AIR, at(1, 64, 0));
		select(0, 64, 0, 2, 64, 2);
		// Each count is the shape minus its refused blocks: walls 8 − 2 (both (1,64,0) and
		// (2,64,0)), and for the shapes round (0,64,0) only (1,64,0): cyl 5 − 1, hcyl 4 − 1,
		// sphere 7 − 1, hsphere 6 − 1. Each gets exactly that many items, and all are spent.
		String[][] shapes = {{"walls", "SAND", "6"}, {"cyl 1 1", "GRAVEL", "4"}, {"hcyl 1 1", "GLASS", "3"}, {"sphere 1", "BRICK", "6"}, {"hsphere 1", "OBSIDIAN", "5"}};
		for (String[] shape : shapes) {
			give(Material.valueOf(shape[1]), Integer.parseInt(shape[2]), 0);
			type(shape[0] + " " + shape[1]);
			assertEquals("\u00A7aSetting " + shape[2] + " blocks of " + shape[1] + ":0.", last(), shape[0]);
			ticks(20);
			assertEquals(0, count(Material.valueOf(shape[1])), shape[0]);
		}
		assertEquals(Material.AIR, at(1, 64, 0));
		// Every block of this row is refused, so nothing remains and set is rejected.
		select(1, 64, 0, 2, 64, 0);
		type("set stone");
		assertEquals(text(Messages.NO_VALID_BLOCKS), last());
	}

	@Test
	void materialsAreNamedInFourForms() {
		player.permissions.add("sedit.set");
		select(0, 64, 0, 0, 64, 0);
		give(Material.GOLD_BLOCK, 1, 0);
		give(Material.WOOL, 2, 14);
		give(Material.STONE, 1, 0);
		// The four forms are a plain name, name:data, name and data as two words, and a two-word
		// name; messages 3 and 4, after the two corner lines and the stone line, show that both
		// wool forms resolve to WOOL:14.
		for (String name : new String[] {"stone", "wool:14", "wool 14", "gold block"}) {
			type("set " + name);
			ticks(5);
		}
		assertEquals("\u00A7aSetting 1 blocks of WOOL:14.", player.messages.get(3));
		assertEquals("\u00A7aSetting 1 blocks of WOOL:14.", player.messages.get(4));
		assertEquals(Material.GOLD_BLOCK, at(0, 64, 0));
		type("set nosuchblock");
		assertEquals(text(Messages.VALID_MATERIAL_REQUIRED), last());
	}
}
