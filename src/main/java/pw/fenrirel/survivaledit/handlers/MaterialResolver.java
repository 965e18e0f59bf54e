/*
 * Parses a block given as command words into a map holding the Material under MATERIAL and a data
 * byte under TYPE, or returns null when the words name no material. getArgs first removes the
 * words at the given indexes. The remaining words are then read as NAME:data, as NAME data, or as
 * a multi-word name joined with underscores.
 */
package pw.fenrirel.survivaledit.handlers;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class MaterialResolver {

	public Map<String, Object> getMaterial(String[] args, List<Integer> indexes) {
		Map<String, Object> data = new HashMap<>();

		args = getArgs(args, indexes);

		if (args == null) {
			return null;
		}

		if (args.length == 0) {
			return null;
		}

		if (args.length == 1) {
			// One word such as wool:14 gives WOOL with data 14. A data part that is not a number,
			// or lies outside -128..127, makes Byte.valueOf throw a NumberFormatException, which
			// is caught as an IllegalArgumentException and yields null.
			if (args[0].contains(":")) {
				String[] materialData = args[0].split(":");

				if (materialData.length >= 2) {

					try {
						Material m = Material.getMaterial(materialData[0].toUpperCase());
						if (m == null) return null;
						byte b = Byte.valueOf(materialData[1]);

						data.put("MATERIAL", m);
						data.put("TYPE", b);

						return data;

					} catch (IllegalArgumentException ex) {
						return null;
					}

				} else {
					return null;
				}

			} else {
				try {
					Material material = Material.getMaterial(args[0].toUpperCase());
					if (material == null) return null;

					data.put("MATERIAL", material);
					data.put("TYPE", (byte) 0);

					return data;
				} catch (IllegalArgumentException ex) {
					return null;
				}
			}

		} else if (args.length == 2) {
			try {
				// The byte is parsed first. wool 14 gives WOOL with data 14, while red rose fails
				// the parse and is retried as RED_ROSE with data 0. A numeric second word with an
				// unknown name returns null without joining.
				byte b = Byte.valueOf(args[1]);

				Material m = Material.getMaterial(args[0].toUpperCase());
				if (m == null) return null;
				data.put("MATERIAL", m);
				data.put("TYPE", b);

				return data;
			} catch (NumberFormatException ex) {
				StringBuilder sb = new StringBuilder();

				for (int i = 0; i < args.length; i++) {
					sb.append("_").append(args[i]);
				}

				String name = sb.toString().substring(1).toUpperCase();

				try {
					Material material = Material.getMaterial(name);
					if (material == null) return null;

					data.put("MATERIAL", material);
					data.put("TYPE", (byte) 0);

					return data;
				} catch (IllegalArgumentException ex2) {
					return null;
				}
			}
		} else {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < args.length; i++) {
				sb.append("_").append(args[i]);
			}

			String name = sb.toString().substring(1).toUpperCase();

			try {
				Material material = Material.getMaterial(name);
				if (material == null) return null;

				data.put("MATERIAL", material);
				data.put("TYPE", (byte) 0);

				return data;
			} catch (IllegalArgumentException ex) {
				return null;
			}

		}
	}

	private String[] getArgs(String[] args, List<Integer> indexes) {
		// Reversing assumes the indexes arrive in ascending order, so removing a later word never
		// shifts an earlier one. If every word is an index, null is returned.
		indexes = ImmutableList.copyOf(indexes).reverse(); // removing in descending order, thus not affecting further removals because of index changes

		if (args.length == indexes.size())
			return null;

		List<String> list = new ArrayList<>(Arrays.asList(args));
		for(int i : indexes)
			list.remove(i);
		return list.toArray(new String[list.size()]);
	}

}
