/*
 * Opens New_MainActivity from the menu with caller code 1; the collage screen sends 3 and the
 * template screen sends 4.
 */
package texton.imagedesign;

import android.content.Intent;
import android.view.View;

class MenuToMainListener implements View.OnClickListener {
    final MenuActivity menuActivity;

    MenuToMainListener(MenuActivity activity) {
        this.menuActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(menuActivity, New_MainActivity.class);
        mainIntent.putExtra("caller", 1);
        menuActivity.startActivity(mainIntent);
    }
}
