package reportevents;

/**
 * Opens the award details of the report item with the given id.
 */
public final class ViewAwardAction {
    public Long reportItemId;

    public ViewAwardAction(Long reportItemId) {
        this.reportItemId = reportItemId;
    }
}
