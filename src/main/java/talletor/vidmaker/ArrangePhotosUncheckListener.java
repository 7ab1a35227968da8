package talletor.vidmaker;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler for one of a pair of checkboxes; checking it sets the activity's cache flag off.
 */
class ArrangePhotosUncheckListener implements View.OnClickListener {
    final ArrangePhotosActivity activity;
    final CheckBox checkBox;
    final ArrangePhotosActivity.PhotoAdapter adapter;
    final CheckBox otherCheckBox;

    ArrangePhotosUncheckListener(ArrangePhotosActivity activity, CheckBox checkBox, ArrangePhotosActivity.PhotoAdapter adapter, CheckBox otherCheckBox) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.adapter = adapter;
        this.otherCheckBox = otherCheckBox;
    }

    @Override
    public void onClick(View view) {
        // Only a newly checked box changes state; unchecking it checks otherCheckBox instead, so
        // both are never left off.
        if (((CheckBox) view).isChecked()) {
            checkBox.setChecked(false);
            activity.cacheEnabled = false;
            // Tells the adapter its data is invalid so rows redraw with the new flag.
            adapter.notifyDataSetInvalidated();
            return;
        }
        otherCheckBox.setChecked(true);
    }
}
