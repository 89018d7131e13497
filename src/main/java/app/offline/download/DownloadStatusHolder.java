/*
 * Mutable pair of a download status and its percentage, handed to preferences with a region id
 * when a region completes.
 */
package app.offline.download;

import com.application.hunting.map.offline.enums.DownloadStatus;

public final class DownloadStatusHolder {

    public DownloadStatus status;
    public int progress;

    public DownloadStatusHolder(DownloadStatus status, int progress) {
        this.status = status;
        this.progress = progress;
    }
}
