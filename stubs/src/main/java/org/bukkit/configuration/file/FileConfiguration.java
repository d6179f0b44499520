/* Stand-in for the Bukkit server API: a config.yml, its paths in a map, read and written by SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {

	private final File file;

	public FileConfiguration(File file) {
		this.file = file;
		if(file.exists()) {
			try(Reader reader = new FileReader(file)) {
				putAll(new Yaml().<Map<String, Object>>load(reader));
			}catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save() {
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)) {
			new Yaml().dump(new LinkedHashMap<>(this), writer);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void createSection(String path) {
		put(path, new LinkedHashMap<String, Object>());
	}

	/**
	 * Paths are plain map keys here. Bukkit splits them at dots into nested sections.
	 */
	public void set(String path, Object value) {
		put(path, value);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		Object value = get(path);
		return value instanceof List ? new ArrayList<>((List<String>) value) : new ArrayList<>();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
