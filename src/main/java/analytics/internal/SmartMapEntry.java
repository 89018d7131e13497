/*
 * A key/value entry owned by a SortedArrayMap. It orders by key alone, compares and hashes like
 * any Map.Entry, and changes its value in setValue only after the owner's mutability check.
 */
package analytics.internal;

import java.util.Map;

public final class SmartMapEntry implements Comparable, Map.Entry {
	public final Comparable key;
	public final SortedArrayMap owner;
	public Object value;

	public SmartMapEntry(SortedArrayMap owner, Map.Entry entry) {
		this(owner, (Comparable) entry.getKey(), entry.getValue());
	}

	public SmartMapEntry(SortedArrayMap owner, Comparable k, Object v) {
		this.owner = owner;
		key = k;
		value = v;
	}

	@Override
	public final int compareTo(Object obj) {
		// Ordering ignores the value, so entries with equal keys compare as 0 even when equals
		// says they differ.
		return key.compareTo(((SmartMapEntry) obj).key);
	}

	@Override // java.util.Map.Entry
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Map.Entry)) {
			return false;
		}
		Map.Entry entry = (Map.Entry) o;
		Comparable comparable = key;
		Object otherKey = entry.getKey();
		// A null key or value matches only null, so this entry equals any Map.Entry implementation
		// holding the same key and value.
		if (comparable == null ? otherKey == null : comparable.equals(otherKey)) {
			Object obj = value;
			Object otherValue = entry.getValue();
			if (obj == null ? otherValue == null : obj.equals(otherValue)) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override // java.util.Map.Entry
	public final Object getKey() {
		return key;
	}

	@Override // java.util.Map.Entry
	public final Object getValue() {
		return value;
	}

	@Override
	public final int hashCode() {
		Comparable comparable = key;
		int valueHash = 0;
		int keyHash = comparable == null ? 0 : comparable.hashCode();
		Object obj = value;
		if (obj != null) {
			valueHash = obj.hashCode();
		}
		// XOR of the key and value hashes, each null counted as 0, so the result matches other
		// Map.Entry hashCodes; a key hash of 6 and value hash of 3 give 5.
		return keyHash ^ valueHash;
	}

	@Override // java.util.Map.Entry
	public final Object setValue(Object obj) {
		SortedArrayMap owner = this.owner;
		int sizeLimit = SortedArrayMap.sizeLimit;
		// checkMutable runs before the assignment, so if it throws, the value stays unchanged.
		owner.checkMutable();
		Object previous = this.value;
		value = obj;
		return previous;
	}

	@Override
	public final String toString() {
		String keyText = String.valueOf(key);
		String valueText = String.valueOf(value);
		// The first argument sums the key length, one for "=", and the value length; key "ab" and
		// value "xyz" give 3 + 3 = 6.
		int length = keyText.length() + 1;
		return com.github.clans.fab.g_2.a(valueText.length() + length, keyText, "=", valueText);
	}
}
