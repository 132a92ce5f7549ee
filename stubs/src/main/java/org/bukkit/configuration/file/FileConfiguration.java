// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration: a configuration
// saved to a file as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration() {

        super(new LinkedHashMap<>());

    }

    public void save(File file) throws IOException {

        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);

        file.getAbsoluteFile().getParentFile().mkdirs();

        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {

            // Dumps the map directly as block YAML, with no header, unlike Bukkit, which writes
            // saveToString().
            new Yaml(options).dump(map, writer);

        }

    }

}
