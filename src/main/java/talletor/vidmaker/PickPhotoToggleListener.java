package talletor.vidmaker;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

class PickPhotoToggleListener implements View.OnClickListener {
    final PickPhotosActivity.PhotoAdapter adapter;
    final int position;

    PickPhotoToggleListener(PickPhotosActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the old state before flipping it, which keeps the two branches below mutually
        // exclusive.
        boolean checked = adapter.checkedStates.get(this.position);
        ImageButton imageButton = view.findViewById(R.id.check_mark);
        ImageView imageView = view.findViewById(R.id.image_preview);
        if (checked) {
            // Was selected: the check mark goes, and a transparent filter shows no tint.
            imageButton.setVisibility(View.GONE);
            imageView.setColorFilter(Color.TRANSPARENT);
        }
        if (!checked) {
            // Was unselected: the check mark shows, and a tint marks the photo as picked.
            imageButton.setVisibility(View.VISIBLE);
            imageView.setColorFilter(adapter.activity.getResources().getColor(R.color.transparent_white));
        }
        // Stores the flipped state only after the views are updated, then refreshes the count
        // label.
        adapter.checkedStates.put(this.position, !checked);
        adapter.activity.updateCountLabel();
    }
}
