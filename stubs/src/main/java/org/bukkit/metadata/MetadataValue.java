// Stand-in of Bukkit's MetadataValue for the console server: a value some plugin attached to a block or entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    Plugin getOwningPlugin();
}
