/*
 * Event with no code: code() returns null every time. The constructor rejects a null payload or
 * priority with NullPointerException, so every other method can dereference both fields without
 * checks.
 */
package app.transport.event;

import com.google.android.datatransport.Priority;

import java.util.Objects;

public final class PayloadEvent<T> extends Event<T> {
	private final T payload;
	private final Priority priority;

	public PayloadEvent(T payload, Priority priority) {
		if (payload == null) {
			throw new NullPointerException("Null payload");
		} else {
			this.payload = payload;
			if (priority == null) {
				throw new NullPointerException("Null priority");
			} else {
				this.priority = priority;
			}
		}
	}

	@Override
	public final boolean equals(Object o) {
		if(o == this) return true;
		// Any Event counts as equal, not only a PayloadEvent, as long as its code is null and its
		// payload and priority match.
		if (o instanceof Event) {
			Event<?> that = (Event<?>)o;
			if (that.code() == null) {
				if (this.payload.equals(that.payload())) {
					if (this.priority.equals(that.priority())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int h = 1;
		h *= 1000003;
		// The int multiplications wrap on overflow. The result depends only on payload and
		// priority, which matches equals.
		h = (h * 1000003) ^ this.payload.hashCode();
		h = (h * 1000003) ^ this.priority.hashCode();
		return h;
	}

	@Override
	public final Integer code() {
		return null;
	}

	@Override
	public final T payload() {
		return payload;
	}

	@Override
	public final Priority priority() {
		return priority;
	}

	@Override
	public final String toString() {
		return "Event{code=" + null + ", payload=" + payload + ", priority=" + priority + "}";
	}
}
