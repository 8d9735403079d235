package consentbuilder;

/**
 * Stand-in for the vendor consent library's form builder (not the real library): the consent form
 * is never shown in this build, so the builder holds nothing.
 */
public final class JsBuilder {
}
