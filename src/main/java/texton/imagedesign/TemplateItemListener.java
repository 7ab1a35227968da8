/*
 * Handles taps in the template list by opening New_MainActivity with the tapped template's image
 * resource as resId and caller code 4; long presses do nothing.
 */
package texton.imagedesign;

import android.content.Intent;
import android.view.View;

class TemplateItemListener implements RecyclerTouchListener.ClickListener {
    final New_TemplateActivity templateActivity;

    TemplateItemListener(New_TemplateActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // no-op
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mainActivityIntent = new Intent(templateActivity, New_MainActivity.class);
        // position indexes templateImages directly, so the list must be built from that same array
        // in the same order.
        mainActivityIntent.putExtra("resId", templateActivity.templateImages[position]);
        mainActivityIntent.putExtra("caller", 4);
        templateActivity.startActivity(mainActivityIntent);
    }
}
