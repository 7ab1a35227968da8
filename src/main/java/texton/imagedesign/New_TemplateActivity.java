/*
 * Shows the four template pictures in a vertical list and sends taps and long presses on its rows
 * to TemplateItemListener through RecyclerTouchListener. Titles come from a string array resource
 * and pictures from templateImages, so both are handed to TemplateAdapter side by side and match
 * by index.
 */
package texton.imagedesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the template pictures; a tap opens the meme editor with the tapped one (TemplateItemListener).
 */
public class New_TemplateActivity extends AppCompatActivity {
    // Parallel to the template_titles array.
    int[] templateImages = {R.drawable.template_one, R.drawable.template_two, R.drawable.template_three, R.drawable.template_four};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // The titles are read here and not in a field initializer, because resources can only be
        // reached once the activity has been created.
        String[] titles = getResources().getStringArray(R.array.template_titles);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TemplateAdapter(titles, templateImages));
        // The touch listener is attached to the list itself, so the row views need no click
        // handlers of their own.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new TemplateItemListener(this)));
    }
}
