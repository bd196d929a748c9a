/*
 * Checks, under Robolectric, that the app's compiled resources load and agree with their generated
 * R identifiers. Each test reads from one Application and its Resources, held as fields, and
 * compares the result with a fixed expected value. The rootOf helper walks an XML resource to its
 * first element.
 */
package com.elriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * Robolectric sets up the application before each test instance, so both fields come from the
   * same context.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources resources = app.getResources();

  @Test
  public void appStartsWithLabelIconAndThemeOfR() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.elriren", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("Elriren", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyFieldOfRResolvesToResourceOfItsTypeAndName() throws IllegalAccessException {
    int count = 0;
    // Each nested class of R holds one resource type (string, color and so on), and its simple
    // name must equal the type name reported for every id it declares.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static ints, so the null receiver reads the value without an instance.
        int id = field.getInt(null);
        // The field name is passed as the assertion message, so a failure names the resource at
        // fault.
        assertEquals(field.getName(), "com.elriren", resources.getResourcePackageName(id));
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(field.getName(), resources.getResourceEntryName(id));
        count++;
      }
    }
    // This total covers every type, so adding or removing any resource fails the test until it is
    // updated.
    assertEquals(359, count);
  }

  @Test
  public void stringColorAndIntegerGiveTheirValues() {
    assertEquals("com.elriren", resources.getString(R.string.build_config_package));
    assertEquals("http://localhost:3000/", resources.getString(R.string.API_URL));
    assertEquals(Color.BLACK, resources.getColor(R.color.black, null));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void splashScreenThemeHasSplashWindowBackground() {
    TypedValue value = new TypedValue();
    // With resolveRefs set to true, resolveAttribute follows references, so resourceId holds the
    // drawable the SplashScreen theme sets as its window background.
    new ContextThemeWrapper(app, R.style.SplashScreen)
        .getTheme()
        .resolveAttribute(android.R.attr.windowBackground, value, true);
    assertEquals(R.drawable.splash, value.resourceId);
  }

  @Test
  public void xmlConfigsOpenWithTheirRootElements() throws Exception {
    assertEquals("network-security-config", rootOf(R.xml.network_security_config));
    assertEquals("paths", rootOf(R.xml.file_paths));
  }

  @Test
  public void placeholderArtAndFontLoad() {
    assertNotNull(resources.getDrawable(R.drawable.splash, null));
    assertNotNull(resources.getDrawable(R.mipmap.ic_launcher_round, null));
    assertNotNull(resources.getFont(R.font.hind_vadodara_regular));
  }

  private String rootOf(int id) throws Exception {
    XmlResourceParser parser = resources.getXml(id);
    // START_DOCUMENT and any events before the first element are skipped, so the parser stops on
    // the root tag, whose name is returned.
    while (parser.next() != XmlPullParser.START_TAG) {}
    return parser.getName();
  }
}
