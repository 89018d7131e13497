/*
 * Shared verifier that treats a number as defined when zzce.zza returns non-null for it.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.zzce;

public final class EnumVerifier implements IntVerifier {
  public static final EnumVerifier INSTANCE = new EnumVerifier();

  @Override
  public final boolean isDefined(int number) {
    return zzce.zza(number) != null;
  }
}
