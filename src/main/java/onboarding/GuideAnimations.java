package onboarding;

/**
 * The Lottie assets of the guide's location step.
 */
public interface GuideAnimations {
    String getLocatingAnimation();

    String getSuccessAnimation();
}
