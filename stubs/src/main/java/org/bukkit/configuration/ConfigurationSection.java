// Stand-in for the Bukkit API's org.bukkit.configuration.ConfigurationSection: nested values read
// and written by dotted paths such as "Warps.world.spawn.X".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected final Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) {

        this.map = map;

    }

    // Keys of this section; deep adds the dotted paths of every nested key

    public Set<String> getKeys(boolean deep) {

        Set<String> keys = new LinkedHashSet<>();

        for (String key : map.keySet()) {

            keys.add(key);

            ConfigurationSection child = getConfigurationSection(key);

            if (deep && child != null) {

                for (String childKey : child.getKeys(true)) keys.add(key + "." + childKey);

            }

        }

        return keys;

    }

    public boolean contains(String path) {

        return get(path) != null;

    }

    public boolean isList(String path) {

        return get(path) instanceof List;

    }

    // Null when the path is missing

    public String getString(String path) {

        Object value = get(path);

        return value == null ? null : value.toString();

    }

    // 0 when the path holds no number

    public int getInt(String path) {

        Object value = get(path);

        return value instanceof Number ? ((Number) value).intValue() : 0;

    }

    public double getDouble(String path) {

        Object value = get(path);

        return value instanceof Number ? ((Number) value).doubleValue() : 0;

    }

    // False when the path holds no boolean

    public boolean getBoolean(String path) {

        Object value = get(path);

        return value instanceof Boolean && (Boolean) value;

    }

    // Each entry of a list as text; empty when the path holds no list

    public List<String> getStringList(String path) {

        Object value = get(path);
        List<String> list = new ArrayList<>();

        if (!(value instanceof List)) return list;

        for (Object entry : (List<?>) value) {

            if (entry != null) list.add(entry.toString());

        }

        return list;

    }

    // A live view of a nested section, null when the path holds none

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {

        Object value = get(path);

        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;

    }

    // Sets a value, making the sections on its path; null removes it

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {

        String[] keys = path.split("\\.");
        Map<String, Object> section = map;

        for (int i = 0; i < keys.length - 1; i++) {

            Object child = section.get(keys[i]);

            if (!(child instanceof Map)) {

                if (value == null) return;

                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);

            }

            section = (Map<String, Object>) child;

        }

        if (value == null) {

            section.remove(keys[keys.length - 1]);

        } else {

            section.put(keys[keys.length - 1], value);

        }

    }

    private Object get(String path) {

        Object value = map;

        for (String key : path.split("\\.")) {

            if (!(value instanceof Map)) return null;

            value = ((Map<?, ?>) value).get(key);

        }

        return value;

    }

    // Copies loaded YAML into sections keyed by text, as a key such as 1 or true loads as no text

    protected static Map<String, Object> toSection(Map<?, ?> loaded) {

        Map<String, Object> section = new LinkedHashMap<>();

        for (Map.Entry<?, ?> entry : loaded.entrySet()) {

            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? toSection((Map<?, ?>) value) : value);

        }

        return section;

    }

}
