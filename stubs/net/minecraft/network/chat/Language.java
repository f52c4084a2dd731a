// Stand-in for Minecraft's Language: en_us translations read from assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Language {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
	/** Per namespace: its lang file's entries (empty when the namespace has none). */
	private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

	private Language() {
	}

	/** The translation of key with args substituted for %s / %n$s; the key itself when no lang file has it. */
	static String format(String key, Object[] args) {
		String pattern = translate(key);
		if (pattern == null) {
			return key;
		}
		Matcher m = ARG.matcher(pattern);
		StringBuilder sb = new StringBuilder();
		int next = 0;
		while (m.find()) {
			int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			Object arg = index >= 0 && index < args.length ? args[index] : "";
			String text = arg instanceof Component c ? c.getString() : String.valueOf(arg);
			m.appendReplacement(sb, Matcher.quoteReplacement(text));
		}
		m.appendTail(sb);
		return sb.toString().replace("%%", "%");
	}

	/** Looks the key up in the lang file of each namespace named by one of its dot-separated parts, then minecraft's. */
	private static String translate(String key) {
		// Minecraft merges every namespace's lang file into one table; this stub reads only
		// namespaces named in the key, then minecraft.
		for (String part : key.split("\\.")) {
			String value = entries(part).get(key);
			if (value != null) return value;
		}
		return entries("minecraft").get(key);
	}

	private static synchronized Map<String, String> entries(String namespace) {
		return BY_NAMESPACE.computeIfAbsent(namespace, Language::load);
	}

	private static Map<String, String> load(String namespace) {
		Map<String, String> map = new HashMap<>();
		if (!namespace.matches("[a-z0-9_.-]+")) return map;
		String path = "assets/" + namespace + "/lang/en_us.json";
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) return map;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : json.entrySet()) {
				map.put(e.getKey(), e.getValue().getAsString());
			}
		} catch (Exception e) {
			System.err.println("Could not read " + path + ": " + e);
		}
		return map;
	}
}
