/*
 * Describes a tracker, either a generic one or a Garmin tracker tied to a unit by garminUnitId and
 * index, together with the teams it belongs to and, through the nested Team and Dog types, the
 * dogs a team can link. Copies are made with Gson round trips. syncWithTemplate takes a template's
 * teams, and forSending copies the whole tracker and trims each team down with Team.forSending.
 * The type string holds a ZalvoTorType name, which isGarminTracker and getZalvoTorType read back.
 * equals and hashCode cover the scalar fields but not teams.
 */
package com.application.hunting.network.model.etracks;

import com.application.hunting.map.etrackers.ZalvoTorType;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.utils.EHDateUtils;

import app.devices.support.ZalvoTorNameComparator;

import builder.EqualsHelper;
import builder.HashHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.BaseFeatureLayer;

public class ZalvoTor implements Serializable {

    /**
     * For trackers made by the Garmin constructor, this is the unit's device number and the index
     * joined by a dash.
     */
    private String                      deviceId;
    private String                      deviceModel;
    private String                      deviceNumber;
    private String                      trackColor;
    private Long                        id;

    // Garmin tracker set only
    private Long                        garminUnitId;
    private Long                        garminUnitDeviceNumber;
    private String                      garminUnitName;
    /**
     * Position of the tracker within its Garmin unit; GarminDevice keys its tracker map by this
     * value and looks up its LTE tracker at index 1.
     */
    private byte                        index;
    private String                      model;

    private String                      name;
    private boolean                     needSubscription;
    /**
     * Treated as seconds: toString multiplies it by 1000 before formatting it as milliseconds.
     */
    private long                        lastUpdate;
    private boolean                     isCallable;
    private boolean                     isSMSable;
    /**
     * May be null. In that case updateTeam does nothing, getTeamById returns null, describeTeams
     * prints nothing after "teams:", and forSending sends an empty list.
     */
    private List<Team>                  teams;
    private boolean                     shared;
    private String                      type; // ZalvoTorType.name()

    public String getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(String trackColor) {
        this.trackColor = trackColor;
    }

    public ZalvoTor()
    {
    }

    /**
     * Leaves the Garmin fields and type unset, so isGarminTracker is false for trackers built
     * here.
     */
    public ZalvoTor(Long id, String deviceId, String deviceNumber, String name, boolean needSubscription, long lastUpdate, boolean isCallable, boolean isSMSable, List<Team> teams)
    {
        super();
        this.id = id;
        this.deviceId = deviceId;
        this.deviceNumber = deviceNumber;
        this.name = name;
        this.needSubscription = needSubscription;
        this.lastUpdate = lastUpdate;
        this.isCallable = isCallable;
        this.isSMSable = isSMSable;
        this.teams = teams;
    }

    /**
     * Creates a tracker belonging to the given Garmin unit
     */
    public ZalvoTor(Long id, Long garminUnitId, int deviceNumber, byte index, String name, String trackColor) {
        super();
        // garminUnitId is required, and the check runs before any field is assigned.
        if (garminUnitId == null) {
            throw new IllegalArgumentException("Argument 'garminUnitId' cannot be null");
        }
        this.id = id;
        this.garminUnitId = garminUnitId;
        // The int device number is not stored in deviceNumber; it only forms deviceId, so number
        // 4711 with index 2 gives "4711-2".
        this.deviceId = String.format("%s-%s", deviceNumber, index);
        this.index = index;
        this.name = name;
        this.trackColor = trackColor;
        // Stores the enum name, which isGarminTracker compares case-insensitively and
        // getZalvoTorType maps back.
        this.type = ZalvoTorType.GARMIN.name();
    }

    /**
     * Takes only the teams and needSubscription from the template and keeps every other field of
     * this tracker. A null template throws, and a null template team list sets this tracker's
     * teams to null.
     */
    public void syncWithTemplate(final ZalvoTor template) {
        if (template == null) {
            throw new IllegalArgumentException("Argument 'template' cannot be null");
        }
        Gson jsonCodec = new Gson();

        // Sync teams
        List<Team> templateTeams = template.getTeams();
        // The teams are written to JSON and read back rather than assigned directly, so this
        // tracker does not hold the template's own list instance. A list of Team is used as the
        // target type.
        List<Team> teamsCopy = (templateTeams != null ? 
                jsonCodec.<List<Team>>fromJson(jsonCodec.toJson(templateTeams),
                        new TypeToken<List<Team>>() {}.getType())
                        : null);
        setTeams(teamsCopy);

        // Sync inherent properties
        needSubscription = template.needSubscription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A non-null id counts as saved.
     */
    public boolean isSaved() {
        return id != null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedSubscription() {
        return needSubscription;
    }

    public void setNeedSubscription(boolean needSubscription) {
        this.needSubscription = needSubscription;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    
    public boolean getCallable() {
        return isCallable;
    }

    public void setCallable(boolean isCallable) {
        this.isCallable = isCallable;
    }

    public boolean getSMSable() {
        return isSMSable;

    }

    public void setSMSable(boolean isSMSable) {
        this.isSMSable = isSMSable;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    /**
     * It does not persist changes to the database
     */
    public void updateTeam(Team team) {
        // team must not be null, because its id is read before anything else.
        Long teamId = team.getTeamId();
        // A team without an id, or a tracker without a team list, leaves everything unchanged.
        if (teamId == null || teams == null) {
            return;
        }
        boolean found = false;
        // Only the first team with a matching id is replaced, and it keeps its position; with no
        // match the team is appended, so teams must be a modifiable list.
        for (int i = 0, n = teams.size(); i < n; i++) {
            Team t = teams.get(i);
            if (teamId.equals(t.getTeamId())) {
                teams.set(i, team);
                found = true;
                break;
            }
        }
        if (!found) {
            teams.add(team);
        }
    }

    public Team getTeamById(Long teamId)
    {
        if (getTeams() != null) {
            for (Team zalvotorTeam : getTeams()) {
                // A null teamId matches nothing, so the result is null.
                if (teamId != null && teamId.equals(zalvotorTeam.getTeamId())) {
                    return zalvotorTeam;
                }
            }
        }
        return null;
    }

    public Long getGarminUnitId() {
        return garminUnitId;
    }

    public void setGarminUnitId(Long garminUnitId) {
        this.garminUnitId = garminUnitId;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Long getGarminUnitDeviceNumber() {
		return garminUnitDeviceNumber;
	}

	public void setGarminUnitDeviceNumber(Long garminUnitDeviceNumber) {
		this.garminUnitDeviceNumber = garminUnitDeviceNumber;
	}

	public String getGarminUnitName() {
		return garminUnitName;
	}

	public void setGarminUnitName(String gramingUnitName) {
		this.garminUnitName = gramingUnitName;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isGarminTracker() {
        // The comparison ignores case, and a null type gives false.
        return ZalvoTorType.GARMIN.toString().equalsIgnoreCase(type);
    }

    public GarminDeviceType getGarminDeviceType() {
        // Unlike GarminDevice.getGarminDeviceType there is no handheld fallback; the result is
        // whatever fromString gives for deviceModel.
        return GarminDeviceType.fromString(deviceModel);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ZalvoTorType getZalvoTorType() {
        // Maps the stored type name back to the enum through BaseFeatureLayer.fromName, passing
        // UNKNOWN as the default argument.
        return BaseFeatureLayer.fromName(ZalvoTorType.class, type,
                ZalvoTorType.UNKNOWN);
    }

    /**
     * Returns a copy of this tracker whose teams only hold what is needed for sending.
     */
    public ZalvoTor forSending() {
        Gson jsonCodec = new Gson();
        // Serialising this tracker and reading it back as its runtime class gives a separate
        // object, so trimming the copy's teams leaves this tracker's teams as they are.
        ZalvoTor copy = jsonCodec.fromJson(jsonCodec.toJson(this), getClass());
        // The copied teams are replaced with the trimmed list, so a null team list is sent as an
        // empty list rather than null.
        List<Team> teamsCopy = new ArrayList<>();
        List<Team> originalTeams = teams;
        if (originalTeams != null) {
            for (Team team : originalTeams) {
                // Each team is cut down to its id, dog id and selection.
                teamsCopy.add(team.forSending());
            }
        }
        copy.setTeams(teamsCopy);
        return copy;
    }

    @Override
    public String toString()
    {
        // lastUpdate is taken as seconds, so 1,700 seconds becomes 1,700,000 milliseconds for the
        // formatter.
        String s = String.format("id: %s | deviceModel: %s | deviceId: %s | deviceNumber: %s | name: %s | trackColor: %s | " +
                        "needSubscription: %s | lastUpdate: %s | shared: %s", id, deviceModel, deviceId, deviceNumber, name,
                        trackColor, needSubscription, EHDateUtils.formatMillisAsDateTime(lastUpdate * 1000L), shared);

        // The Garmin fields are appended only when type names GARMIN.
        if (isGarminTracker()) {
            s = String.format("%s | garminUnitId: %s | garminUnitDeviceNumber: %s | garminUnitName: %s | index: %s | model: %s",
                    s, garminUnitId, garminUnitDeviceNumber, garminUnitName, index, model);
        }

        return s;
    }

    /**
     * @return A string representation of this instance with teams information
     */
    public String toStringWithTeams() {
        return describeTeams(false);
    }

    /**
     * @return A string representation of this instance with teams information and their linked dogs
     */
    public String toStringWithTeamsAndDogs() {
        return describeTeams(true);
    }

    /**
     * @return A string representation of this instance with teams information, optionally with their available dogs
     */
    public final String describeTeams(boolean showDogs) {
        // Stays empty when teams is null, while an empty list prints as "[]", so the two cases can
        // be told apart.
        String teamsStr = "";

        if (teams != null) {
            StringBuilder sb = new StringBuilder();
            for (Team team : teams) {
                // The separator goes before every team except the first, so two teams print as
                // [{...}, {...}].
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("{").append(showDogs ? team.toStringWithAvailableDogs() : team.toString()).append("}");
            }

            teamsStr = "["+ sb.toString() + "]";
        }

        return String.format("%s | teams: %s", this.toString(), teamsStr);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ZalvoTor)
        {
            final ZalvoTor ref = (ZalvoTor) obj;
            // Covers the same fields as hashCode, with teams excluded; a field added here must
            // also be added there.
            EqualsHelper e = new EqualsHelper()
                    .appendObject(id, ref.id)
                    .appendObject(deviceModel, ref.deviceModel)
                    .appendObject(deviceId, ref.deviceId)
                    .appendObject(deviceNumber, ref.deviceNumber)
                    .appendObject(name, ref.name)
                    .appendObject(trackColor, ref.trackColor)
                    .appendBoolean(needSubscription, ref.needSubscription)
                    .appendLong(lastUpdate, ref.lastUpdate)
                    .appendBoolean(isCallable, ref.isCallable)
                    .appendBoolean(isSMSable, ref.isSMSable)
                    .appendBoolean(shared, ref.shared)
                    .appendObject(type, ref.type)
                    .appendObject(garminUnitId, ref.garminUnitId)
                    .appendObject(garminUnitDeviceNumber, ref.garminUnitDeviceNumber)
                    .appendObject(garminUnitName, ref.garminUnitName);
            // index is a primitive byte compared outside the helper and only while all earlier
            // fields matched, so an earlier mismatch is never overwritten. model is then appended
            // after it.
            if (e.isEquals) {
                e.isEquals = index == ref.index;
            }
            e.appendObject(model, ref.model);

            return e.isEquals;
        }
        else
        {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        HashHelper h = new HashHelper()
                .appendObject(id)
                .appendObject(deviceModel)
                .appendObject(deviceId)
                .appendObject(deviceNumber)
                .appendObject(name)
                .appendObject(trackColor)
                .appendBoolean(needSubscription)
                .appendLong(lastUpdate)
                .appendBoolean(isCallable)
                .appendBoolean(isSMSable)
                .appendBoolean(shared)
                .appendObject(type)
                .appendObject(garminUnitId)
                .appendObject(garminUnitDeviceNumber)
                .appendObject(garminUnitName);
        // Mixes index in by hand as total * 37 + index between garminUnitName and model, so it
        // covers the same fields that equals compares.
        h.total = h.total * 37 + index;
        h.appendObject(model);
        return h.total;
    }

    /**
     * Sort trackers by name
     */
    public static void sortByName(List<ZalvoTor> trackers) {
        // Sorts in place, so the caller's list must be modifiable.
        Collections.sort(trackers, ZalvoTorNameComparator.INSTANCE);
    }

    /**
     * Team membership of a tracker, with an optional linked dog and the dogs that can be linked;
     * the nullable fields isBasic and created get defaults in their getters.
     */
    public static class Team implements Serializable {
        private Long        teamId;
        private String      teamName;
        /**
         * Boxed, so an absent value stays null; isBasic() reads null as false, while toString
         * prints the raw value.
         */
        private Boolean     isBasic;
        private boolean     selected;
        /**
         * Boxed; getCreated() reads null as 0, and toString treats the value as seconds.
         */
        private Long        created;
        private Long        dogId;
        private String      dogName;

        private List<Dog>   availableDogs;

        public Team(Long teamId, String teamName,
                boolean basic, boolean selected)
        {
            // Starts with created 0 and with no dog and no available dogs.
            this(teamId, teamName, basic, selected, 0L, null, null, null);
        }

        public Team(Long teamId, String teamName,
                boolean basic, boolean selected, long created, Long dogId, String dogName, List<Dog> availableDogs)
        {
            super();
            this.teamId = teamId;
            this.teamName = teamName;
            isBasic = basic;
            this.selected = selected;
            this.created = created;
            this.dogId = dogId;
            this.dogName = dogName;
            this.availableDogs = availableDogs;
        }

        public Team() {
        }

        public Long getTeamId()
        {
            return teamId;
        }

        public void setTeamId(Long teamId)
        {
            this.teamId = teamId;
        }

        public String getTeamName()
        {
            return teamName;
        }

        public void setTeamName(String teamName)
        {
            this.teamName = teamName;
        }

        public boolean isBasic()
        {
            return (isBasic != null ? isBasic : false);
        }

        public void setBasic(boolean basic)
        {
            isBasic = basic;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getCreated() {
            return (created != null ? created : 0L);
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public Long getDogId() {
            return dogId;
        }

        public void setDogId(Long dogId) {
            this.dogId = dogId;
        }

        public String getDogName() {
            return dogName;
        }

        public void setDogName(String dogName) {
            this.dogName = dogName;
        }

        public List<Dog> getAvailableDogs() {
            return availableDogs;
        }

        public void setAvailableDogs(List<Dog> availableDogs) {
            this.availableDogs = availableDogs;
        }

        /**
         * Returns a copy holding only the team id, the dog id and the selection, for sending.
         */
        public Team forSending() {
            // The new Team leaves teamName, isBasic, created, dogName and availableDogs null.
            Team copy = new Team();
            copy.setTeamId(this.getTeamId());
            copy.setDogId(this.getDogId());
            copy.setSelected(this.isSelected());
            return copy;
        }

        @Override
        public String toString()
        {
            // getCreated() turns a null created into 0 before the step from seconds to
            // milliseconds, so the formatter always gets a number.
            return String.
                    format("teamId: %s | teamName: %s | isBasic: %s | selected: %s | created: %s | dogId: %s | dogName: %s",
                            teamId, teamName, isBasic, selected,
                            EHDateUtils.formatMillisAsDateTime(getCreated() * 1000L),
                            dogId, dogName);
        }

        /**
         * @return A string representation of this instance including the linked {@link Dog dogs}
         */
        public String toStringWithAvailableDogs() {
            String availableDogsStr = "";
            // A null availableDogs leaves the list part blank, while an empty list prints as "[]".
            if (availableDogs != null) {
                StringBuilder sb = new StringBuilder();
                for (Dog dog : availableDogs) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append("{").append(dog.toString()).append("}");
                }
                availableDogsStr = "["+ sb.toString() +"]";
            }
            return String.format("%s | availableDogs: %s", this.toString(), availableDogsStr);
        }
    }

    /**
     * A plain id and name pair used as a team's available dog; Team.toStringWithAvailableDogs
     * wraps each dog's toString in braces.
     */
    public static class Dog implements Serializable {
        private Long id;
        private String name;

        public Dog(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return String.format("id: %s | name: %s", id, name);
        }
    }
}
