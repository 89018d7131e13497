/*
 * Download states of a hunting-ground item; only BLANK offers a download.
 */
package com.application.hunting.map.offline.enums;

public enum DownloadStatus {

    BLANK,
    TRANSITIVE,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    LIMIT_EXCEEDED,
    ERROR,

}
