// Stand-in for Minecraft's I18n: reads assets/<modid>/lang/en_us.json of each loaded mod from the classpath.
package net.minecraft.client.resources.language;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;

public class I18n {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static String m_118938_(String key, Object... args) {
        String text = TEXTS.get(key);
        return text == null ? key : String.format(text, args);
    }

    /**
     * Reads only en_us.json from the classpath, whereas the game loads the selected language's
     * files through its resource manager.
     */
    public static void load(String modId) {
        URL url = I18n.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
        if (url == null) return;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            Map<String, String> texts = new Gson().fromJson(reader, Map.class);
            TEXTS.putAll(texts);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
