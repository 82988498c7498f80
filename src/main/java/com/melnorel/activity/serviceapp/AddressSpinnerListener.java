/*
 * Handles selection on the two address spinners. At level 1 it turns the chosen province label
 * into a code with PayUtil and passes it to the activity. At level 2 it fills the activity's
 * districtSpinner from the districtNames map, using the key "nm" plus the selected position. When
 * the intent carries an "update_address" extra, it also preselects the district whose name equals
 * the "DTCNM" extra. The listener reads and changes the activity's spinners, map and intent
 * directly, so districtNames must hold the arrays for the current list before a level-2 selection
 * arrives.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

/**
 * Reacts to province (level 1) and city (level 2) selection by filling the next spinner.
 */
final class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * The owning screen, whose spinners, districtNames map, context and intent extras this
     * listener uses.
     */
    final AddDeliAddressActivity activity;

    /** The level. */
    private int level;


    /**
     * Instantiates a new address spinner listener.
     *
     * @param activity the activity
     * @param level the level
     */
    public AddressSpinnerListener(AddDeliAddressActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The selected view can be null, so the recolouring below is skipped in that case.
        final TextView tv_item = (TextView) view;

        if (tv_item != null) {
            tv_item.setTextColor(activity.getResources().getColor(R.color.spinner_back));
        }
        // For a level other than 1 or 2, only the text colour is changed.
        if (level == 1) {
            final String provinceCode = PayUtil.toProvinceCode((String) activity.provinceSpinner.getSelectedItem());
            activity.onProvinceSelected(provinceCode);
        } else if (level == 2) {
            if (activity.districtNames.size() > 0) {
                // The key is built from the position, so position 3 reads the entry "nm3".
                final String[] cityName = (String[]) activity.districtNames.get("nm" + Integer.toString(position));
                final ArrayAdapter<String> cityAdapter = PayUtil.createSpinnerAdapter(activity.context, cityName);
                activity.districtSpinner.setAdapter(cityAdapter);
                activity.districtSpinner.setPrompt("请选择区");
            }

            // This runs even when districtNames is empty; the lookup then gives null and the loop
            // below ends at once.
            if (activity.getIntent().getStringExtra("update_address") != null) {
                final String[] cityName = (String[]) activity.districtNames.get("nm" + Integer.toString(position));
                int i = 0;
                for (i = 0; cityName != null && i < cityName.length; i++) {
                    // Stops at the first name equal to the saved district; if none matches, the
                    // district spinner keeps its current selection.
                    if (activity.getIntent().getStringExtra("DTCNM").equals(cityName[i])) {
                        activity.districtSpinner.setSelection(i);
                        break;
                    }
                }

            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
