// Stand-in for Forge's net.minecraftforge.common.config.Configuration (Minecraft 1.12.2): a .cfg
// file of categories, each holding typed entries (B: boolean, I: int, S: String) with comments.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new LinkedHashMap<>();
    private boolean changed;

    /**
     * Unlike Forge's Configuration, whose constructor already reads the file, this one reads
     * nothing until load is called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        // A missing file stays missing here, whereas Forge's load first creates it, and its
        // folder, empty.
        if (!file.exists()) return;
        try {
            Map<String, Property> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String s = line.trim();
                if (s.isEmpty() || s.startsWith("#")) continue;
                if (s.endsWith("{")) {
                    category = category(s.substring(0, s.length() - 1).trim());
                } else if (s.equals("}")) {
                    category = null;
                } else if (category != null && s.indexOf(':') == 1 && s.indexOf('=') > 2) {
                    String value = line.substring(line.indexOf('=') + 1);
                    category.put(s.substring(2, s.indexOf('=')), new Property(s.charAt(0), value));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, 'B', String.valueOf(defaultValue));
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, 'I', String.valueOf(defaultValue));
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, 'S', defaultValue);
    }

    private Property get(String category, String key, char type, String defaultValue) {
        Map<String, Property> entries = category(category);
        Property prop = entries.get(key);
        if (prop == null) {
            prop = new Property(type, defaultValue);
            entries.put(key, prop);
            changed = true;
        }
        prop.defaultValue = defaultValue;
        return prop;
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(category, comment);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            comment(out, "", categoryComments.get(category.getKey()));
            out.add(category.getKey() + " {");
            for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                Property prop = entry.getValue();
                comment(out, "    ", prop.comment);
                out.add("    " + prop.type + ":" + entry.getKey() + "=" + prop.getString());
            }
            out.add("}");
            out.add("");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    private static void comment(List<String> out, String indent, String comment) {
        if (comment == null) return;
        for (String line : comment.split("\n")) {
            out.add(indent + "# " + line);
        }
    }
}
