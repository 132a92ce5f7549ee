// Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration: loads a YAML
// file, reading it with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    // A missing file gives an empty configuration; an unreadable one is reported and gives one too

    public static YamlConfiguration loadConfiguration(File file) {

        YamlConfiguration config = new YamlConfiguration();

        if (!file.exists()) return config;

        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {

            Object loaded = new Yaml().load(reader);

            if (loaded instanceof Map) config.map.putAll(toSection((Map<?, ?>) loaded));

        } catch (IOException | YAMLException e) {

            System.err.println("Cannot load " + file + ": " + e);

        }

        return config;

    }

}
