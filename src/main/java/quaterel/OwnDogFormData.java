/*
 * Mutable holder for the own dog form fields, with the owner given both as an id and as a name.
 * Every field has a setter, but only dateOfBirth and id can be read back through getters here.
 */
package quaterel;

public final class OwnDogFormData {
  private String breed;
  /**
   * The boxed Long fields stay null until set, so readers of getDateOfBirth and getId must handle
   * null.
   */
  private Long dateOfBirth;
  private String gender;
  private Long id;
  private String misc;
  private String name;
  private Long ownerId;
  private String ownerName;

  public final Long getDateOfBirth() {
    return dateOfBirth;
  }

  public final Long getId() {
    return id;
  }

  public final void setBreed(final String breed) {
    this.breed = breed;
  }

  public final void setDateOfBirth(final Long dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  public final void setGender(final String gender) {
    this.gender = gender;
  }

  public final void setId(final Long id) {
    this.id = id;
  }

  public final void setMisc(final String misc) {
    this.misc = misc;
  }

  public final void setName(final String name) {
    this.name = name;
  }

  public final void setOwnerId(final Long ownerId) {
    this.ownerId = ownerId;
  }

  public final void setOwnerName(final String ownerName) {
    this.ownerName = ownerName;
  }
}
