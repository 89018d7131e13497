/*
 * Holds two shared instances: a g0_2, and an instance of the full extension schema class if that
 * class can be loaded by reflection.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.g0_2;

public final class SchemaRegistry2 {

	public static final g0_2 EMPTY_FACTORY = new g0_2();

	public static final ExtensionHandler<?> EXTENSION_SCHEMA;

	static {

		ExtensionHandler<?> schema = null;
		try {
			schema = (ExtensionHandler<?>)
					Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
		} catch (Exception ignored) {

		}

		// Any failure to find or construct the class leaves EXTENSION_SCHEMA null.
		EXTENSION_SCHEMA = schema;
	}
}
