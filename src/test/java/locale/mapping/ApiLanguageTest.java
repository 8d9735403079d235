/*
 * Checks which language code each locale resolver asks its service for, given the device's ordered
 * locale list.
 */
package locale.mapping;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

import app.updates.DataTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ApiLanguageTest {

    /**
     * Sets the ordered locale list on a copy of the application's configuration and applies it, so
     * code reading the app's configuration sees these locales.
     */
    static void setLocales(Locale... locales) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(new LocaleList(locales));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Test
    public void eachServiceGetsTheFirstPreferredLanguageItKnows() {
        // Gujarati is known to the proxy alone; Brazilian Portuguese to every service.
        setLocales(new Locale("gu", "IN"), new Locale("pt", "BR"));
        // Full takes Gujarati, the first locale; Korean skips it for Portuguese; Partner keeps the
        // region as pt_br.
        assertEquals("gu", new LocaleResolverFull().resolveLanguage());
        assertEquals("pt", new LocaleResolverKorean().resolveLanguage());
        assertEquals("pt_br", new LocaleResolverPartner().resolveLanguage());

        // A language no service knows asks for English.
        setLocales(new Locale("xh", "ZA"));
        // With the list holding just this one locale, there is no later one to try.
        assertEquals("en", new LocaleResolverFull().resolveLanguage());
        assertEquals("en", new LocaleResolverKorean().resolveLanguage());
        assertEquals("en", new LocaleResolverPartner().resolveLanguage());
    }
}
