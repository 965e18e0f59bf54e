/*
 * Covers the edge cases the commands depend on: a bad config, corner sizes across negative
 * coordinates, each protection's refusal and owner pass, plot roads, material parsing, blocked
 * materials, the size limit, downward cylinders and argument errors. The first test rebuilds the
 * server by hand so it can load its own config.
 */
package pw.fenrirel.survivaledit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.Protection;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

	@Test
	void aBadSoundNameTurnsSoundOffAndADisabledProtectionIsNotHooked() throws Exception {
		// Only the sound key is written, and the rebuilt server has GriefPrevention as its only
		// protection.
		Files.write(new File(plugins, "SurvivalEdit/config.yml").toPath(), "settings:\n  sound: NO_SUCH_SOUND\n".getBytes(StandardCharsets.UTF_8));
		server = new CraftServer();
		player = server.player;
		Bukkit.setServer(server);
		GriefPrevention grief = new GriefPrevention();
		server.getPluginManager().addPlugin(grief);
		server.getPluginManager().enablePlugin(JavaPlugin.load(getClass().getClassLoader(), plugins));
		// The console shows the warning alone and no hook line, so the claim by another UUID below
		// does not stop placing, and no sound plays.
		assertEquals("[SurvivalEdit] The sound in the configuration file is incorrect for your server version!",
				server.getConsoleSender().messages.get(0));
		assertEquals(1, server.getConsoleSender().messages.size());

		grief.protect(location(0, 64, 0), location(0, 64, 0), UUID.randomUUID());
		player.permissions.add("sedit.set");
		select(0, 64, 0, 0, 64, 0);
		give(Material.STONE, 1, 0);
		type("set stone");
		ticks(5);
		assertEquals(Material.STONE, at(0, 64, 0));
		assertTrue(player.sounds.isEmpty());
	}

	@Test
	void cornerMessagesCountTheBoxWhicheverWayItIsSpanned() {
		player.getInventory().setItem(0, new ItemStack(Material.WOOD_AXE));
		click(Action.RIGHT_CLICK_BLOCK, -1, 63, 0);
		assertEquals("\u00A7aSecond corner set at -1, 63, 0.", last());
		click(Action.LEFT_CLICK_BLOCK, 2, 64, 2);
		// The box spans x −1..2, y 63..64 and z 0..2, so 4 × 2 × 3 = 24; the absolute differences
		// make the click order irrelevant.
		assertEquals("\u00A7aFirst corner set at 2, 64, 2 (24 blocks).", last());
	}

	@Test
	void eachProtectionRefusesOthersAndLetsTheOwnerBuild() {
		player.permissions.add("sedit.set");
		give(Material.STONE, 64, 0);
		for (String name : new String[] {"GriefPrevention", "WorldGuard", "Factions", "PlotSquared"}) {
			Protection protection = (Protection) server.getPluginManager().getPlugin(name);
			protection.protect(location(0, 64, 0), location(0, 64, 0), UUID.randomUUID());
			// (16,64,0) is in the next chunk from (0,64,0), so the chunk-wide Factions claim for
			// another owner does not reach the player's own block.
			protection.protect(location(16, 64, 0), location(16, 64, 0), player.getUniqueId());
			select(0, 64, 0, 0, 64, 0);
			type("set stone");
			assertEquals(text(Messages.NO_VALID_BLOCKS), last(), name);
			select(16, 64, 0, 16, 64, 0);
			type("set stone");
			ticks(5);
			assertEquals(Material.STONE, at(16, 64, 0), name);
			server.world.getBlockAt(16, 64, 0).setType(Material.AIR);
			protection.areas.clear();
		}
	}

	@Test
	void plotWorldRoadIsRefused() {
		player.permissions.add("sedit.set");
		((Protection) server.getPluginManager().getPlugin("PlotSquared")).protect(location(0, 64, 0), location(5, 64, 5), player.getUniqueId());
		select(6, 64, 0, 6, 64, 0);
		type("set stone");
		assertEquals(text(Messages.NO_VALID_BLOCKS), last());
	}

	@Test
	void materialNamesThatDoNotResolveAreInvalid() {
		player.permissions.add("sedit.set");
		select(0, 64, 0, 0, 64, 0);
		// An unknown name, an unknown name with data, non-numeric data, empty data and a
		// three-word name each produce exactly this one message.
		for (String name : new String[] {"foo", "foo 3", "stone:x", "stone:", "no such block"}) {
			player.messages.clear();
			type("set " + name);
			assertEquals(Collections.singletonList(text(Messages.VALID_MATERIAL_REQUIRED)), player.messages, name);
		}
	}

	@Test
	void preventListsMatchNameAndDataValue() {
		player.permissions.add("sedit.set");
		select(0, 0, 0, 0, 0, 0);
		// Plain bedrock is on the blocked list, so the player is refused and the console logs the
		// attempt.
		type("set bedrock");
		assertEquals(text(Messages.BLOCKED_USE), last());
		assertTrue(server.getConsoleSender().messages.contains("[SurvivalEdit] Steve attempted to use BEDROCK:0!"));
		give(Material.STONE, 1, 0);
		type("set stone");
		ticks(5);
		assertEquals(Material.STONE, at(0, 0, 0));
		assertEquals(0, count(Material.BEDROCK));

		// The list matches the data value as well, so bedrock:1 is allowed; it replaces the stone,
		// which comes back.
		give(Material.BEDROCK, 1, 1);
		type("set bedrock:1");
		ticks(5);
		assertEquals(Material.BEDROCK, at(0, 0, 0));
		assertEquals(1, count(Material.STONE));
	}

	@Test
	void shapesOver2304BlocksAreRefused() {
		player.permissions.add("sedit.master");
		// 48 × 48 = 2304 passes the size check and fails only for lack of items, while 5 × 461 =
		// 2305 is too big.
		select(0, 64, 0, 47, 64, 47);
		type("set stone");
		assertEquals(text(Messages.NOT_ENOUGH_ITEMS), last());
		select(0, 64, 0, 4, 64, 460);
		type("set stone");
		assertEquals(text(Messages.SELECTION_TOO_BIG), last());
		// The 20 × 10 × 20 box holds 4000 blocks, but its walls are 4000 − 18 × 10 × 18 = 760, so
		// walls passes the size check and reaches the item check.
		select(0, 64, 0, 19, 73, 19);
		type("walls stone");
		assertEquals(text(Messages.NOT_ENOUGH_ITEMS), last());
		type("cyl 50000 50000 stone");
		assertEquals(text(Messages.SELECTION_TOO_BIG), last());
		type("sphere 48 stone");
		assertEquals(text(Messages.SELECTION_TOO_BIG), last());
	}

	@Test
	void aNegativeHeightBuildsDownwardAndLowersThePlayer() {
		player.permissions.add("sedit.cyl");
		give(Material.STONE, 64, 0);
		// Height −2 places layers at y=64 and y=63 and nothing above, and the player ends at 62,
		// below the lowest layer.
		type("cyl 1 -2 stone");
		ticks(20);
		assertEquals(Material.STONE, at(0, 63, 0));
		assertEquals(Material.AIR, at(0, 65, 0));
		assertEquals(62, player.getLocation().getBlockY());
	}

	@Test
	void missingSelectionAndArgumentsAreNamed() {
		player.permissions.add("sedit.master");
		type("walls stone");
		assertEquals(text(Messages.SELECTION_REQUIRED), last());
		for (String shape : new String[] {"cyl", "hcyl"}) {
			// Too few arguments, a radius that is not a number and a height that is not a number
			// each get their own message.
			type(shape + " 2 3");
			assertEquals(text(Messages.INVALID_ARGUMENTS), last());
			type(shape + " x 3 stone");
			assertEquals(text(Messages.RADIUS_REQUIRED), last());
			type(shape + " 2 x stone");
			assertEquals(text(Messages.HEIGHT_REQUIRED), last());
		}
		for (String shape : new String[] {"sphere", "hsphere"}) {
			type(shape + " 2");
			assertEquals(text(Messages.INVALID_ARGUMENTS), last());
			type(shape + " x stone");
			assertEquals(text(Messages.RADIUS_REQUIRED), last());
		}
	}
}
