/*
 * Mutable holder for one bark reading with its position, speed and update time; every field is a
 * nullable wrapper.
 */
package app.model;

public final class BarkRecord {

    public String barkLevel;
    public String barkStatus;
    public Integer barksPerMinute;
    public String barksPerMinuteDisplayValue;
    public Double latitude;
    public Double longitude;
    public Float speed;
    public Long updated;

}
