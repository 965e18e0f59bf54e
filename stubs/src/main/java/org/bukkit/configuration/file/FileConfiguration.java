// Stand-in of the Minecraft 1.12 server API, not the real one: YAML settings read by dotted path,
// from a file's values over defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> defaults;
	private Map<String, Object> values;
	private boolean copyDefaults;

	/** defaults may be null; file is read when it exists. */
	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = read(defaults);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				values = read(in);
			}
		} else {
			values = new LinkedHashMap<>();
		}
	}

	private static Map<String, Object> read(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		return map == null ? new LinkedHashMap<>() : map;
	}

	/**
	 * Returns this configuration itself, unlike Bukkit, where options() gives a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** When on, save writes every default that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Every item is turned into text here, maps and nulls included, unlike Bukkit,
				// whose getStringList keeps only strings and primitive wrappers.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			values = merge(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}

	/** The defaults with the values over them, section by section. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object fallback = merged.get(entry.getKey());
			merged.put(entry.getKey(), fallback instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) fallback, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}
}
