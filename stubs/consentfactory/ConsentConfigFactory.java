package consentfactory;

import android.app.Application;

/**
 * Stand-in for the vendor consent library's request settings (not the real library): it keeps the
 * application that asks. No consent server is reached.
 */
public final class ConsentConfigFactory {
    public final Application application;

    private ConsentConfigFactory(Application application) {
        this.application = application;
    }

    public static ConsentConfigFactory create(Application application) {
        return new ConsentConfigFactory(application);
    }
}
