package reports;

import com.application.hunting.dao.EHHuntingReportItem;

/**
 * The "body" part of the create and update report item requests. The id is sent only for an
 * update; the image travels as its own "file" part.
 */
public final class ReportItemRequest {
    public Long id;
    public String type;
    public String animalCode;
    public Long num;
    public Long numTines;
    public String weight;
    public String time;
    public String lat;
    public String lon;
    public String direction;
    public String person;
    public String dog;
    public String stand;
    public String comment;
    public Long guestCodeId;
    public Long reportId;

    /**
     * isCreation must be non-null because it is unboxed.
     */
    public ReportItemRequest(EHHuntingReportItem item, Boolean isCreation) {
        this.id = isCreation ? null : item.getId();
        this.type = item.getType();
        this.animalCode = item.getAnimalCode();
        this.num = item.getNum();
        this.numTines = item.getNumTines();
        this.weight = item.getWeight();
        this.time = item.getTime();
        this.lat = item.getLat();
        this.lon = item.getLon();
        this.direction = item.getDirection();
        this.person = item.getPerson();
        this.dog = item.getDog();
        this.stand = item.getStand();
        this.comment = item.getComment();
        this.guestCodeId = item.getGuestCodeId();
        this.reportId = item.getReportId();
    }

    /**
     * The server's answer to a saved item: its id and the name of its stored image, if any.
     */
    public static final class Result {
        private Long id;
        private String image;

        public Long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
