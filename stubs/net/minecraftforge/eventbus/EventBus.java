// Stand-in for Forge's EventBus: calls @SubscribeEvent methods by priority and stops at a cancel.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;

import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    public record Listener(Object target, Method method, EventPriority priority) { }

    public final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // No check of the parameter count, which Forge makes.
            if (s != null && Modifier.isStatic(m.getModifiers()) == isClass) listeners.add(new Listener(isClass ? null : target, m, s.priority()));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            // Stops at a cancel, while Forge still calls listeners that receive canceled events.
            if (event.isCanceled()) break;
            if (!l.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
