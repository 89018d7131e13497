package mapevents;

/**
 * Resumes the location timers.
 */
public final class TimersResumeEvent {
}
