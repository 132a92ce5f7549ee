// Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager: hands each event to the
// registered listeners' @EventHandler methods whose parameter takes it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Entry<Listener, Method>> handlers;

    public PluginManager() {

        handlers = new ArrayList<>();

    }

    public void registerEvents(Listener listener, Plugin plugin) {

        // Keeps each public method marked @EventHandler that takes one event

        for (Method method : listener.getClass().getMethods()) {

            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {

                handlers.add(new SimpleEntry<>(listener, method));

            }

        }

    }

    public void callEvent(Event event) {

        for (Entry<Listener, Method> handler : handlers) {

            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;

            // As on a server, a handler that throws is reported and the others still run

            try {

                handler.getValue().invoke(handler.getKey(), event);

            } catch (ReflectiveOperationException e) {

                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.getKey().getClass().getName());
                e.getCause().printStackTrace();

            }

        }

    }

}
