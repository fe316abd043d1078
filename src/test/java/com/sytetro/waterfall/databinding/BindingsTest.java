/*
 * Checks the view-binding classes under Robolectric. One test inflates each class by reflection
 * and expects every public field to hold a view, every button to carry text and a root to exist.
 * The other removes a required view and expects bind to name its id in a NullPointerException.
 */
package com.sytetro.waterfall.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * Only classes listed here are checked, so a new layout's binding must be added here to be
     * covered.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityWaterfallMainBinding.class, DialogSliderBinding.class, ListitemBinding.class,
            PreferenceIconBinding.class, PreviewBinding.class, SettingBinding.class, SplashBinding.class};

    @Test
    public void eachBindingInflatesItsLayoutWithEveryView() throws Exception {
        for (Class<?> type : BINDINGS) {
            // The ClassParameter selects the one-argument inflate(LayoutInflater) overload.
            Object binding = ReflectionHelpers.callStaticMethod(type, "inflate",
                    ClassParameter.from(LayoutInflater.class, inflater));
            // getFields gives public fields only, which here are the bound views; a public field
            // that is not a View would fail the cast below.
            for (Field field : type.getFields()) {
                View view = (View) field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                if (view instanceof Button) {
                    assertNotEquals("", ((Button) view).getText().toString());
                }
            }
            assertNotNull(((androidx.viewbinding.ViewBinding) binding).getRoot());
        }
        PreviewBinding preview = PreviewBinding.inflate(inflater);
        // The preview layout's root is itself bound as activityPreview, so both must be one
        // object.
        assertSame(preview.getRoot(), preview.activityPreview);
    }

    @Test
    public void bindNamesTheMissingView() {
        ListitemBinding row = ListitemBinding.inflate(inflater);
        ((ViewGroup) row.getRoot()).removeView(row.imageview);
        try {
            ListitemBinding.bind(row.getRoot());
            // Reached only if bind accepts the incomplete layout; fail throws an AssertionError,
            // which the catch below does not take.
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.sytetro.waterfall:id/imageview", e.getMessage());
        }
        PreferenceIconBinding icon = PreferenceIconBinding.inflate(inflater);
        icon.getRoot().removeView(icon.summary);
        try {
            PreferenceIconBinding.bind(icon.getRoot());
            fail();
        } catch (NullPointerException e) {
            // The summary view uses the platform's id, so the message carries the android package
            // rather than the app's.
            assertEquals("Missing required view with ID: android:id/summary", e.getMessage());
        }
    }
}
