/*
 * Reacts to a click on one of two paired check boxes in the same way as
 * ArrangePhotosCheckListener, but a checked result sets cacheEnabled to false, so the pair works
 * as a two-way toggle.
 */
package talletor.vidmaker;

import android.view.View;
import android.widget.CheckBox;

class ArrangePhotosUncheckListener implements View.OnClickListener {
    final ArrangePhotosActivity activity;
    final CheckBox otherBox;
    final ArrangePhotosActivity.PhotoAdapter adapter;
    final CheckBox ownBox;

    ArrangePhotosUncheckListener(ArrangePhotosActivity activity, CheckBox otherBox, ArrangePhotosActivity.PhotoAdapter adapter, CheckBox ownBox) {
        this.activity = activity;
        this.otherBox = otherBox;
        this.adapter = adapter;
        this.ownBox = ownBox;
    }

    @Override
    public void onClick(View view) {
        // Only a newly checked box changes state; unchecking it checks it again, so both are
        // never left off.
        if (((CheckBox) view).isChecked()) {
            otherBox.setChecked(false);
            // The paired listener writes true to this same field, so whichever box was checked
            // last decides the value the adapter redraws with.
            activity.cacheEnabled = false;
            adapter.notifyDataSetInvalidated();
            return;
        }
        ownBox.setChecked(true);
    }
}
