// Stand-in of Bukkit's configuration API for the console server: turns "==: <alias>" maps back into objects.
package org.bukkit.configuration.serialization;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    // alias -> class name; other classes use their own class name as alias
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();
    static {
        ALIASES.put("org.bukkit.Location", "org.bukkit.Location");
        ALIASES.put("org.bukkit.inventory.ItemStack", "org.bukkit.inventory.ItemStack");
        ALIASES.put("ItemMeta", "org.bukkit.inventory.meta.ItemMeta");
    }

    private ConfigurationSerialization() {}

    private static Class<?> find(String name) {
        try {
            return Class.forName(name, true, ConfigurationSerialization.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Method method(Class<?> c, String name) {
        try {
            Method m = c.getMethod(name, Map.class);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static String getAlias(Class<? extends ConfigurationSerializable> type) {
        for (Map.Entry<String, String> e : ALIASES.entrySet()) {
            Class<?> c = find(e.getValue());
            if (c != null && c.isAssignableFrom(type)) return e.getKey();
        }
        return type.getName();
    }

    /** Builds the object named by args' "==" alias through its static deserialize(Map) / valueOf(Map) or a Map constructor; null (logged) when that fails. */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Object alias = args.get(SERIALIZED_TYPE_KEY);
        if (alias == null) throw new IllegalArgumentException("Cannot have null alias");
        // Any class name on the class path resolves here without registerClass, unlike Bukkit,
        // which finds only registered aliases.
        Class<?> c = find(ALIASES.getOrDefault(alias.toString(), alias.toString()));
        if (c == null || !ConfigurationSerializable.class.isAssignableFrom(c))
            throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
        try {
            Method m = method(c, "deserialize");
            if (m == null) m = method(c, "valueOf");
            Object o = m != null ? m.invoke(null, args) : c.getConstructor(Map.class).newInstance(args);
            return (ConfigurationSerializable) o;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not deserialize " + alias, t);
            return null;
        }
    }
}
