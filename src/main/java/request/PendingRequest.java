package request;

/** Marks an ad row that showed on screen before its ad loaded; the load callback clears it. */
public final class PendingRequest {
}
