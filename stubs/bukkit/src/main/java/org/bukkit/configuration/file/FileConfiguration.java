// Stand-in for the Bukkit server API, not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * The top-level keys of a YAML file, over defaults that saving leaves out.
 */
public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /**
     * The top-level keys of a UTF-8 YAML stream; an empty map for none.
     */
    public static Map<String, Object> read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Yaml().load(reader);
            return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
        }
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /**
     * Paths here are only top-level keys, where Bukkit reads a dotted path such as a.b through
     * nested sections.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * A null value is stored and hides the default, where Bukkit removes the key so the default
     * shows again.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(Path file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        if (options.copyDefaults()) {
            map.putAll(defaults);
        }
        map.putAll(values);
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setAllowUnicode(true);
        Files.createDirectories(file.getParent());
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumperOptions).dump(map, writer);
        }
    }
}
