// Stand-in of Bukkit's configuration API for the console server: an object a configuration can store as a map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
