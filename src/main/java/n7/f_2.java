/*
 * Requires implementers to return a Play services Status from h().
 */
package n7;

import com.google.android.gms.common.api.Status;

public interface f_2 {
    Status h();
}
