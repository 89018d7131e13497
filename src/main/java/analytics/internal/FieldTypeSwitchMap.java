/*
 * Builds two lookup tables from enum ordinal to a fixed case number, one for the 18 listed zzlg
 * constants and one for the 9 listed zzln constants. A switch can then branch on
 * table[value.ordinal()], so the case numbers stay the same even if the enum order changes. Both
 * tables are filled once, in the static initializer.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.zzlg;
import com.google.android.gms.internal.measurement.zzln;

public final class FieldTypeSwitchMap {
	/**
	 * Sized by the number of zzlg constants; any slot not assigned below keeps the default 0.
	 */
	public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzlg = new int[zzlg.values().length];
	public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzln;

	static {
		// Each assignment is wrapped so that a constant missing at run time, which raises
		// NoSuchFieldError, only leaves its slot at 0 instead of failing class initialization.
		try {
			// For example, if DOUBLE had ordinal 4, slot 4 would hold 1, and the slot at FLOAT's
			// ordinal would hold 2.
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.DOUBLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.FLOAT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.INT64.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.UINT64.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.INT32.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.FIXED64.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.FIXED32.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.BOOL.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.GROUP.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.MESSAGE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.STRING.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.BYTES.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.UINT32.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.SFIXED32.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.SFIXED64.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.SINT32.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.SINT64.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzlg[zzlg.ENUM.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		// The second table is sized by the zzln constant count and filled the same way, numbering
		// INT through MESSAGE from 1 to 9.
		$SwitchMap$com$google$android$gms$internal$measurement$zzln = new int[zzln.values().length];
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.INT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.LONG.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.FLOAT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.DOUBLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.BOOLEAN.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.STRING.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.BYTE_STRING.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.ENUM.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$google$android$gms$internal$measurement$zzln[zzln.MESSAGE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
	}
}
