/*
 * A list preference whose dialog shows an icon beside each entry and offers an upgrade button. The
 * constructor resolves a string array of file paths into drawable resource IDs once;
 * onPrepareDialogBuilder then feeds the entries, those IDs and the index of the stored value to an
 * ImageArrayAdapter, and sets buttons that open the store page or just cancel.
 */
package com.sytetro.waterfall.motions;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.sytetro.waterfall.R;

public class ImageListPreferenceFree extends ListPreference {
    private int[] resourceIds = null;
    private Context context;
    public ImageListPreferenceFree(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
        int res = a.getResourceId(a.getIndexCount()-1, -1);
        String[] stringArray = context.getResources().getStringArray(res);
        resourceIds = new int[stringArray.length];
        // Each path keeps only the text between its first '/' and its last '.', so
        // res/drawable/icon.png becomes drawable/icon, which getIdentifier accepts as type/name in
        // this package; a name with no match yields 0, and a string without '.' makes substring
        // throw.
        for (int i = 0; i < stringArray.length; i++) {
            resourceIds[i] = context.getResources().
                    getIdentifier(stringArray[i].substring(stringArray[i].indexOf('/') + 1,
                            stringArray[i].lastIndexOf('.')), null, context.getPackageName());
        }
        a.recycle();
    }

    @Override
    protected void onPrepareDialogBuilder(
            AlertDialog.Builder builder) {
        ImageArrayAdapter adapter = new ImageArrayAdapter(getContext(),
                R.layout.listitem, getEntries(),
                resourceIds, findIndexOfValue(getSharedPreferences().getString(getKey(), "1")));
        builder.setAdapter(adapter, this);
        super.onPrepareDialogBuilder(builder);
        // Buttons are set after the super call, so they replace any the parent class put on the
        // builder.
        builder.setNegativeButton(R.string.promo_upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no app handles the store link the exception is only printed.
                Intent marketI = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sytetro.waterfall"));
                try {
                    context.startActivity(marketI);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setPositiveButton(R.string.promo_notnow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    /**
     * Reports positions 0 and 1 as enabled and every later position as disabled.
     */
    public boolean isEnabled(int position) {
        return position < 2;
    }

}
