// Bukkit API stand-in.
package org.bukkit.plugin;

import java.util.*;

public final class PluginDescriptionFile {
    public final Map<String, Object> map;

    /**
     * Unvalidated YAML; Bukkit rejects files missing required keys.
     */
    public PluginDescriptionFile(java.io.InputStream in) { map = new org.yaml.snakeyaml.Yaml().load(in); }
    public String getVersion() { return (String) map.get("version"); }
    public String getDescription() { return (String) map.get("description"); }
    public List<String> getAuthors() { return (List<String>) map.get("authors"); }
}
