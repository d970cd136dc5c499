/*
 * Carries one download report: whether it finished, an error text and a progress value;
 * getInstance boxes the int progress and always creates a new instance.
 */
package com.meltafen.mos.message;

public class PgyDownloadMessage {
    public Boolean finish;
    public String error;
    public Integer progress;

    public static PgyDownloadMessage getInstance(Boolean finish, String error, int progress) {
        return new PgyDownloadMessage(finish, error, progress);
    }

    private PgyDownloadMessage(Boolean finish, String error, int progress) {
        this.finish = finish;
        this.error = error;
        this.progress = progress;
    }

}
