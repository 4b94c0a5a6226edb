// Stand-in for Minecraft 1.12.2's server-side I18n: the language table, filled from a .lang file.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {

    private static final Map<String, String> TABLE = new HashMap<>();

    /** Adds the key=value lines of a .lang file to the table; # starts a comment. */
    public static void load(InputStream lang) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(lang, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            int eq = line.indexOf('=');
            if (!line.startsWith("#") && eq > 0) {
                TABLE.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }

    /** The key's text formatted with the args; an unknown key gives the key itself. */
    public static String func_74837_a(String key, Object... args) {
        String text = TABLE.get(key);
        return text == null ? key : String.format(text, args);
    }
}
