/*
 * Value type naming an encoding. Two instances are equal exactly when their names are equal, and
 * hashCode mixes in only the name, so equals and hashCode agree for hashed collections.
 */
package app.transport.event;

public final class Encoding {

	public final String name;

	public Encoding(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Encoding)) {
			return false;
		}
		Encoding that = (Encoding) o;
		return name.equals(that.name);
	}

	@Override
	public String toString() {
		return "Encoding{name=\"" + name + "\"}";
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= name.hashCode();
		return h;
	}
}
