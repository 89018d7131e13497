/*
 * Holds a hunter role converted once, at construction, from its string form by
 * UserPosition.HunterRole.toHunterRole.
 */
package app.hunter;

import com.application.hunting.network.model.UserPosition;

public final class HunterRoleHolder {
  public UserPosition.HunterRole hunterRole;

  public HunterRoleHolder(String hunterRole) {
    this.hunterRole = UserPosition.HunterRole.toHunterRole(hunterRole);
  }
}
