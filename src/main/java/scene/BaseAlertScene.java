package scene;

/**
 * Base of the alert, earthquake, JMA and radar scenes: each one fills a part of the screen that
 * its module binds it into.
 */
public abstract class BaseAlertScene {
}
