package app.content;

/**
 * The query that a {@link ContextHolder} carries beside its resolver; the holder only hands it on.
 */
public interface ContentQuery {
}
