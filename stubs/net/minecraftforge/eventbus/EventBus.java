// Stand-in for Forge's EventBus: handlers chosen by event class (subclasses included), run in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps listeners in one list with a rising sequence number and caches, per posted class, the
 * matching ones sorted by priority then sequence; any add clears the cache. Once the event is
 * cancelled, later listeners without receiveCanceled are skipped. Handlers run by reflection, so a
 * checked exception from one reaches the poster wrapped in RuntimeException.
 */
public class EventBus implements IEventBus {
	private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, long order, Consumer<Event> handler) {
	}

	private final List<Listener> listeners = new ArrayList<>();
	private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
	private final Map<Class<?>, List<Listener>> byEventClass = new HashMap<>();
	private long nextOrder;

	@Override
	public synchronized void register(Object target) {
		if (!registered.add(target))
			return;
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		List<Method> methods = new ArrayList<>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass)
					methods.add(m);
			}
			if (isClass)
				break;
		}
		methods.sort(Comparator.comparing(Method::getName).thenComparing(m -> m.getParameterTypes()[0].getName()));
		for (Method m : methods) {
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + type.getName() + "." + m.getName() + " must take one Event");
			m.setAccessible(true);
			SubscribeEvent annotation = m.getAnnotation(SubscribeEvent.class);
			Object receiver = isClass ? null : target;
			add(m.getParameterTypes()[0], annotation.priority(), annotation.receiveCanceled(), event -> invoke(m, receiver, event));
		}
	}

	private static void invoke(Method method, Object receiver, Event event) {
		try {
			method.invoke(receiver, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException runtime)
				throw runtime;
			if (cause instanceof Error error)
				throw error;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
		add(eventType, priority, receiveCanceled, event -> listener.accept((T) event));
	}

	private void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> handler) {
		listeners.add(new Listener(eventType, priority, receiveCanceled, nextOrder++, handler));
		byEventClass.clear();
	}

	private synchronized List<Listener> listenersFor(Class<?> eventClass) {
		return byEventClass.computeIfAbsent(eventClass, c -> {
			List<Listener> matching = new ArrayList<>();
			for (Listener l : listeners) {
				if (l.eventType().isAssignableFrom(c))
					matching.add(l);
			}
			matching.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
			return List.copyOf(matching);
		});
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : listenersFor(event.getClass())) {
			if (event.isCanceled() && !l.receiveCanceled())
				continue;
			l.handler().accept(event);
		}
		return event.isCanceled();
	}
}
