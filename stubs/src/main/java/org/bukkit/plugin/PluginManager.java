// Stand-in of Bukkit's PluginManager for the console server: plugins by name, listeners by priority, events and plugin.yml permissions.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Rejestracja(Plugin plugin, Listener listener, Method metoda, Class<?> typ, EventPriority priorytet, boolean pominAnulowane) {}

    private final Server server;
    private final Map<String, Plugin> pluginy = new LinkedHashMap<>();
    private final List<Rejestracja> handlery = new ArrayList<>();
    private final Map<String, String> domyslne = new LinkedHashMap<>();
    private final Map<String, Set<String>> dzieci = new LinkedHashMap<>();

    public PluginManager(Server server) { this.server = server; }

    public Plugin getPlugin(String name) { return pluginy.get(name); }

    /** Registers a loaded plugin under its name. */
    public void dodajPlugin(Plugin p) { pluginy.put(p.getName(), p); }

    /** Registers the plugin's commands and permissions, then enables it. */
    public void enablePlugin(Plugin p) {
        if (!(p instanceof JavaPlugin j) || p.isEnabled()) return;
        for (Map.Entry<String, Map<String, Object>> e : p.getDescription().getPermissions().entrySet()) {
            String n = e.getKey().toLowerCase(Locale.ROOT);
            domyslne.put(n, String.valueOf(e.getValue().getOrDefault("default", "op")).toLowerCase(Locale.ROOT).replace(" ", ""));
            if (e.getValue().get("children") instanceof Map<?, ?> d)
                for (Map.Entry<?, ?> c : d.entrySet()) if (!Boolean.FALSE.equals(c.getValue())) dzieci.computeIfAbsent(n, k -> new HashSet<>()).add(c.getKey().toString().toLowerCase(Locale.ROOT));
        }
        j.getPluginLoader().enablePlugin(p);
    }

    public void disablePlugin(Plugin p) { if (p instanceof JavaPlugin j) j.getPluginLoader().disablePlugin(p); }

    /** For a non-op: the granted permissions and those whose plugin.yml default is true or "not op", with all their children. */
    public boolean maUprawnienie(Set<String> nadane, String name) {
        Set<String> ma = new HashSet<>(nadane);
        // Only "true", "notop" and "!op" defaults grant to non-ops here; Bukkit's
        // PermissionDefault also accepts spellings such as "isnotop" and "notoperator".
        domyslne.forEach((n, d) -> { if (d.equals("true") || d.equals("notop") || d.equals("!op")) ma.add(n); });
        List<String> doRozwiniecia = new ArrayList<>(ma);
        while (!doRozwiniecia.isEmpty())
            for (String c : dzieci.getOrDefault(doRozwiniecia.remove(0), Set.of())) if (ma.add(c)) doRozwiniecia.add(c);
        return ma.contains(name.toLowerCase(Locale.ROOT));
    }

    /** Every public or declared method marked @EventHandler with one Event parameter. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException here.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> metody = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        metody.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        List<Method> posortowane = new ArrayList<>(metody);
        posortowane.sort(Comparator.comparing(Method::getName));
        for (Method m : posortowane) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            handlery.add(new Rejestracja(plugin, listener, m, m.getParameterTypes()[0], eh.priority(), eh.ignoreCancelled()));
        }
    }

    public void unregisterAll(Plugin plugin) { handlery.removeIf(r -> r.plugin == plugin); }

    /** Each handler whose parameter type the event is, by priority; an exception is logged and the next handler runs. */
    public void callEvent(Event event) {
        List<Rejestracja> kolejka = new ArrayList<>(handlery);
        kolejka.sort(Comparator.comparing(Rejestracja::priorytet));
        for (Rejestracja r : kolejka) {
            // A handler whose parameter is a supertype such as Event or PlayerEvent gets every
            // subtype here, while Bukkit refuses to register for a type without a static
            // getHandlerList.
            if (!r.typ.isInstance(event) || !r.plugin.isEnabled()) continue;
            if (r.pominAnulowane && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                r.metoda.invoke(r.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.plugin.getDescription().getFullName(), t);
            }
        }
    }
}
