// Stand-in for the colour picker library (not served here): a small working picker dialog that shows
// a few colour choices and reports the one the user taps through ColorPickerObserver.onColorPicked.
// Its views are built in code, as a stand-in can't rely on the app's resources.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerPopup implements View.OnClickListener {
    /**
     * Only these six colours can be picked, whereas the library's popup offers a full colour
     * wheel.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    final Context context;
    ColorPickerObserver observer;
    AlertDialog dialog;

    public ColorPickerPopup(Context context) {
        this.context = context;
    }

    // One row of swatches; a tap reports its colour and closes the dialog.
    public void show(ColorPickerObserver observer) {
        this.observer = observer;
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(size / 3, size / 3, size / 3, size / 3);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 9, 0, size / 9, 0);
            row.addView(swatch, params);
        }
        dialog = new AlertDialog.Builder(context).setTitle("Text colour").setView(row).create();
        dialog.show();
    }

    @Override
    public void onClick(View swatch) {
        observer.onColorPicked((Integer) swatch.getTag());
        dialog.dismiss();
    }
}
