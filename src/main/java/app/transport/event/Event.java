/*
 * AutoValue-annotated event holding an integer code, a payload and a Priority.
 */
package app.transport.event;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

	public abstract Integer code();

	public abstract T payload();

	public abstract Priority priority();

}
