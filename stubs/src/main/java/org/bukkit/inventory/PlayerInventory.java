// Stand-in of the Minecraft 1.12 server API, not the real one: 36 slots, one of them held. An empty
// slot is null.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;

	/** Fills similar stacks up to their size, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					if (pass == 0 ? item.isSimilar(slots[slot]) : slots[slot] == null) {
						if (slots[slot] == null) {
							slots[slot] = new ItemStack(item.getType(), 0, item.getDurability());
						}
						int put = Math.min(amount, item.getType().getMaxStackSize() - slots[slot].getAmount());
						slots[slot].setAmount(slots[slot].getAmount() + put);
						amount -= put;
					}
				}
			}
			if (amount > 0) {
				left.put(i, new ItemStack(item.getType(), amount, item.getDurability()));
			}
		}
		return left;
	}

	/** Takes each item's amount from similar stacks; returns what could not be taken. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (item.isSimilar(slots[slot])) {
					int take = Math.min(amount, slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() - take);
					amount -= take;
					if (slots[slot].getAmount() == 0) {
						slots[slot] = null;
					}
				}
			}
			if (amount > 0) {
				left.put(i, new ItemStack(item.getType(), amount, item.getDurability()));
			}
		}
		return left;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int count = 0;
		for (ItemStack stack : slots) {
			if (item.isSimilar(stack)) {
				count += stack.getAmount();
			}
		}
		return count >= amount;
	}

	/** The first empty slot, or -1. */
	public int firstEmpty() {
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("a held slot is 0 to 8");
		}
		heldSlot = slot;
	}

	/** The held stack, or an AIR stack when the held slot is empty. */
	public ItemStack getItemInMainHand() {
		return slots[heldSlot] != null ? slots[heldSlot] : new ItemStack(Material.AIR, 0);
	}

	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("held slot " + heldSlot + ":");
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text.append(" [").append(slot).append("] ").append(slots[slot]);
			}
		}
		return text.toString();
	}
}
