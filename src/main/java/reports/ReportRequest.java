package reports;

import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingReportMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the create and update report requests: the report's own values, its hunters, dogs and
 * items, and the codes of the game intended. The id is sent only for an update.
 */
public final class ReportRequest {
    public Long id;
    public String title;
    public String text;
    public String huntType;
    public Long startDate;
    public Long endDate;
    public String weather;
    public String windDirection;
    public Float windSpeed;
    public Integer temperature;
    public Long airPressure;
    public Boolean showInTeamUnion;
    public Long bookingId;
    public Boolean shareBookingToTeamUnion;
    public List<String> huntIntended;
    public List<EHHuntingReportMember> hunters;
    public List<EHHuntingReportDog> dogs;
    public List<ReportItemRequest> shootingObservations;

    /**
     * gamesIntended must be non-null; isCreation must be non-null because it is unboxed.
     */
    public ReportRequest(EHHuntingReport report, List<EHAnimal> gamesIntended, Boolean isCreation) {
        this.id = isCreation ? null : report.getId();
        this.title = report.getTitle();
        this.text = report.getText();
        this.huntType = report.getHuntType();
        this.startDate = report.getStartDate();
        this.endDate = report.getEndDate();
        this.weather = report.getWeather();
        this.windDirection = report.getWindDirection();
        this.windSpeed = report.getWindSpeed();
        this.temperature = report.getTemperature();
        this.airPressure = report.getAirPressure();
        this.showInTeamUnion = report.getShowInTeamUnion();
        this.bookingId = report.getBookingId();
        this.shareBookingToTeamUnion = report.getShareBookingToTeamUnion();
        this.huntIntended = new ArrayList<>();
        for (EHAnimal animal : gamesIntended) {
            this.huntIntended.add(animal.getCode());
        }
        this.hunters = report.getRawHunters();
        this.dogs = report.getRawDogs();
        if (report.getRawItems() != null) {
            this.shootingObservations = new ArrayList<>();
            for (EHHuntingReportItem item : report.getRawItems()) {
                this.shootingObservations.add(new ReportItemRequest(item, isCreation));
            }
        }
    }

    /**
     * The server's answer to a saved report: the id it holds the report under.
     */
    public static final class Result {
        private Long id;

        public Long getId() {
            return id;
        }
    }
}
