package cameramodel;

/**
 * One picture a game camera took: where it is served and when it was taken (epoch seconds).
 */
public final class GameCameraImage {
    private Long id;
    private String url;
    private Long date;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Long getDate() {
        return date;
    }
}
