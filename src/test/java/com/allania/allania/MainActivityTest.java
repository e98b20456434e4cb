/*
 * Robolectric check that the package's launch intent opens MainActivity and that the manifest
 * gives it the splash-screen theme. It also checks that after setup the activity's live theme is
 * the app theme instead.
 */
package com.allania.allania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherIntentStartsMainActivityUnderTheAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager pm = context.getPackageManager();
    // Resolved from the manifest's launcher entry; a null intent would fail at the getComponent
    // call below.
    Intent intent = pm.getLaunchIntentForPackage("com.allania.allania");
    Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(context.getString(R.string.app_name), context.getApplicationInfo().loadLabel(pm));
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    // The manifest theme is the splash one; the theme checks below show that setTheme in onCreate
    // replaced it.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(intent.getComponent(), 0).theme);

    Resources res = context.getResources();
    TypedValue value = new TypedValue();
    // The same TypedValue is reused, and each resolveAttribute call overwrites it before its
    // assertion reads it.
    activity.getTheme().resolveAttribute(android.R.attr.editTextStyle, value, true);
    assertEquals(R.style.ResetEditText, value.resourceId);
    // colorPrimary is looked up by name in the android package, so the platform attribute id is
    // needed to resolve it.
    activity.getTheme().resolveAttribute(res.getIdentifier("colorPrimary", "attr", "android"), value, true);
    assertEquals(res.getColor(R.color.colorPrimary), value.data);
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    // The window background must no longer point at the splash color resource.
    assertNotEquals(R.color.splashscreen_background, value.resourceId);
  }
}
