// Stand-in of Bukkit's configuration API for the console server: a configuration read from and written to YAML (snakeyaml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends ConfigurationSection {
    private static final String TYPE = ConfigurationSerialization.SERIALIZED_TYPE_KEY;

    public YamlConfiguration() {
        super("");
    }

    /** A missing file gives an empty configuration; an unreadable or invalid one is logged and gives an empty one too. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = new FileInputStream(file)) {
            config.load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            // as Bukkit: silently empty
        } catch (Exception e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader r = reader) {
            StringWriter text = new StringWriter();
            r.transferTo(text);
            config.load(text.toString());
        } catch (Exception e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }

    /** Writes saveToString() as UTF-8, creating the parent folders. */
    public void save(File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) Files.createDirectories(dir.toPath());
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public String saveToString() {
        String text = yaml().dump(toYaml(this));
        return text.equals("{}\n") ? "" : text;
    }

    private static Yaml yaml() {
        DumperOptions dump = new DumperOptions();
        dump.setIndent(2);
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions load = new LoaderOptions();
        load.setMaxAliasesForCollections(Integer.MAX_VALUE);
        load.setCodePointLimit(Integer.MAX_VALUE);
        return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
    }

    // The whole text is parsed and its objects rebuilt before any value is set, so a failure leaves the configuration empty.
    private void load(String text) {
        Object top = yaml().load(text);
        if (top == null) return;
        if (!(top instanceof Map)) throw new IllegalArgumentException("Top level is not a Map.");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) fromYaml(top)).entrySet()) set((String) e.getKey(), e.getValue());
    }

    // Maps with "==" become objects (innermost first); other maps keep String keys (set() turns them into sections).
    private static Object fromYaml(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) out.put(String.valueOf(e.getKey()), fromYaml(e.getValue()));
            return out.containsKey(TYPE) ? ConfigurationSerialization.deserializeObject(out) : out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>(l.size());
            for (Object x : l) out.add(fromYaml(x));
            return out;
        }
        return o;
    }

    // Sections and maps become plain maps, serializable objects maps starting with "==: <alias>".
    private static Object toYaml(Object o) {
        Map<?, ?> from;
        Map<String, Object> out = new LinkedHashMap<>();
        if (o instanceof ConfigurationSection s) {
            from = s.getValues(false);
        } else if (o instanceof ConfigurationSerializable c) {
            out.put(TYPE, ConfigurationSerialization.getAlias(c.getClass()));
            from = c.serialize();
        } else if (o instanceof Map<?, ?> m) {
            from = m;
        } else if (o instanceof List<?> l) {
            List<Object> list = new ArrayList<>(l.size());
            for (Object x : l) list.add(toYaml(x));
            return list;
        } else {
            return o;
        }
        for (Map.Entry<?, ?> e : from.entrySet()) out.put(String.valueOf(e.getKey()), toYaml(e.getValue()));
        return out;
    }
}
