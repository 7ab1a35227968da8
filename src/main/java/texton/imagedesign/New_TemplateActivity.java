package texton.imagedesign;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written (issue 5)
public class New_TemplateActivity extends AppCompatActivity {
    int[] templateImages = new int[0];
}
