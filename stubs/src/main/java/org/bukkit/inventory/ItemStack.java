// Stand-in of the Minecraft 1.12 server API, not the real one: an amount of one material with a
// data value (durability).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final short durability;
	private int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/** Same material and data value, whatever the amount. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && durability == stack.durability;
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount;
	}
}
