/*
 * Walks every generated R id by reflection and checks that names round-trip, drawables load, raw
 * files start with a font header and the total count holds. Separate tests pin a few settings
 * values and show that a lookup miss is refused.
 */
package com.allania.allania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdInRResolvesByIdAndByNameAndLoads() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // Style fields use underscores where resource names use dots, e.g. field
        // Theme_App_SplashScreen maps back to the name Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // getResourceName returns package:type/name, and splitting on the colon keeps type/name.
        assertEquals(typeName + "/" + name, res.getResourceName(id).split(":")[1]);
        assertEquals(id, res.getIdentifier(name, typeName, "com.allania.allania"));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(name, res.getDrawable(id));
        }
        if (type == R.raw.class) {
          try (DataInputStream font = new DataInputStream(res.openRawResource(id))) {
            // Each raw resource must begin with the four bytes 0x00010000, the TrueType font
            // version tag.
            assertEquals(name, 0x00010000, font.readInt());
          }
        }
        count++;
      }
    }
    // This is the total of ids across all R classes, so adding or removing any resource changes
    // it.
    assertEquals(84, count);
  }

  @Test
  public void settingsValuesHoldTheirValues() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("Allania", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test(expected = Resources.NotFoundException.class)
  public void anIdThatRDoesNotHoldIsRefused() {
    // One below a real id is expected to match no resource, so the lookup throws.
    res.getString(R.string.app_name - 1);
  }
}
