/*
 * Drives ImageListPreferenceFree through the dialog its preference screen opens. Each call to
 * open() builds a fresh activity and leaves activity and preference set to that run. One test
 * checks the four image rows, view reuse, and that clicking a row stores its one-based number and
 * closes the dialog. The other checks that the negative button starts a store intent and that the
 * positive one closes without a change.
 */
package com.sytetro.waterfall.motions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sytetro.waterfall.R;
import com.sytetro.waterfall.databinding.ListitemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageListPreferenceFreeTest {

    /** The app's settings screen is not in the code: a plain preference screen stands in. */
    public static class Settings extends PreferenceActivity {
    }

    private PreferenceActivity activity;
    private ImageListPreferenceFree preference;

    /** The host's part: a preference screen inflated from setting.xml, its row clicked. */
    private AlertDialog open() {
        // setup runs the activity through create, start and resume, so the screen can be filled
        // and its items clicked.
        activity = Robolectric.buildActivity(Settings.class).setup().get();
        activity.addPreferencesFromResource(R.xml.setting);
        preference = (ImageListPreferenceFree) activity.findPreference("background_free");
        // Position 0 must be this preference in setting.xml, since the dialog is read from it
        // below.
        activity.getPreferenceScreen().onItemClick(null, null, 0, 0);
        // Runs work posted to the main looper, so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) preference.getDialog();
    }

    @Test
    public void dialogListsEntriesWithImagesAndChoosingARowSetsTheValue() {
        AlertDialog dialog = open();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        ListAdapter adapter = list.getAdapter();
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            ListitemBinding row = ListitemBinding.bind(adapter.getView(i, null, list));
            assertEquals("Waterfall " + (i + 1), row.check.getText().toString());
            // On a fresh screen only the first row is checked, matching the value "1" that the
            // second test finds.
            assertEquals(i == 0, row.check.isChecked());
            assertNotNull(row.imageview.getDrawable());
        }
        View first = adapter.getView(0, null, list);
        // Handing the first view back as convertView must reuse it, rebinding it to row 3's label
        // and unchecked state.
        assertSame(first, adapter.getView(3, first, list));
        assertEquals("Waterfall 4", ListitemBinding.bind(first).check.getText().toString());
        assertFalse(ListitemBinding.bind(first).check.isChecked());
        list.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        // Row positions map to one-based values, so position 2 stores "3".
        assertEquals("3", preference.getValue());
        assertFalse(dialog.isShowing());
        // A new screen reads the stored value back, so row 2 now starts checked.
        ListitemBinding row = ListitemBinding.bind(open().getListView().getAdapter().getView(2, null, null));
        assertTrue(row.check.isChecked());
    }

    @Test
    public void upgradeOpensTheMarketAndNotNowCloses() {
        AlertDialog dialog = open();
        // The negative button opens the store page for the app's package; the positive one below
        // only closes the dialog and leaves the value at "1".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.sytetro.waterfall", market.getDataString());
        dialog = open();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("1", preference.getValue());
    }
}
