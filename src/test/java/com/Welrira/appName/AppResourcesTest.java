/*
 * Robolectric tests that check the app's packaged resources against the generated R class. They
 * cover the application's label, icon, banner and theme, a pressed-state drawable, an HTML login
 * string and the lettered country arrays. Every test reads through the shared application and its
 * Resources, which are built once per test instance.
 */
package com.Welrira.appName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyFieldOfRNamesItsOwnResource() throws Exception {
        // Each nested class of R is one resource type, and each of its public static int fields is
        // one id, so both the type name and the entry name can be checked against the id's actual
        // resource.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names may contain dots, which become underscores in R field names, so
                // the name is normalised before it is compared.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                if (type == R.string.class) assertTrue(field.getName(), res.getString(id).length() > 0);
                if (type == R.drawable.class) assertNotNull(app.getDrawable(id));
            }
        }
    }

    @Test
    public void applicationCarriesLabelIconBannerAndTheme() {
        var info = app.getApplicationInfo();
        assertEquals("appName", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
        var values = theme.obtainStyledAttributes(
                new int[] {android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent});
        // Both values default to false, so the test fails if the translucent style leaves either
        // attribute unset.
        assertTrue(values.getBoolean(0, false) && values.getBoolean(1, false));
    }

    @Test
    public void platformCellBackChangesWhenPressed() {
        var cell = app.getDrawable(R.drawable.ssdk_oks_classic_platform_cell_back);
        assertEquals(app.getColor(R.drawable.ssdk_oks_classic_platfrom_cell_back_nor),
                ((ColorDrawable) cell.getCurrent()).getColor());
        // The pressed state makes the drawable switch to a different child, so getCurrent() must
        // then resolve to the "_sel" colour instead of the "_nor" one.
        cell.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(app.getColor(R.drawable.ssdk_oks_classic_platfrom_cell_back_sel),
                ((ColorDrawable) cell.getCurrent()).getColor());
    }

    @Test
    public void instapaperLoginPageIsAFormForEmailAndPassword() {
        String html = app.getString(R.string.ssdk_instapager_login_html);
        // String.matches needs the whole string to match, and "." does not cross newlines, so any
        // line break in the stored HTML fails this test.
        assertTrue(html, html.matches("<html>.*<form.*type=email.*type=password.*</form>.*"));
    }

    @Test
    public void countryGroupsHoldCountriesOfTheirLetterWithDiallingCodes() throws Exception {
        int countries = 0;
        for (Field field : R.array.class.getFields()) {
            // The last character of the array name sets the required first letter. For a name
            // ending in "a", "Andorra,376" passes: "A", then text with no comma, a comma, and a
            // code of 1 to 4 digits with no leading zero.
            String letter = field.getName().substring(field.getName().length() - 1).toUpperCase();
            for (String country : res.getStringArray(field.getInt(null))) {
                assertTrue(country, country.matches(letter + "[^,]+,[1-9][0-9]{0,3}"));
                countries++;
            }
        }
        assertTrue(countries > 190);
    }
}
