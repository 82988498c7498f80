/*
 * Toggles the checkbox of a tapped list row and records its new checked state in the static
 * channelMap under the row position.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;

final class ShortcutChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelItemClickListener(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view's tag must be a ViewHolder, or the cast fails.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.checkBox.toggle();
        ShortcutChannleAndCancellingActivity.channelMap.put(position, holder.checkBox.isChecked());
    }
}
