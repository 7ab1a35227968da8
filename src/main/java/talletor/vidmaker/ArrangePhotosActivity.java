package talletor.vidmaker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// SKELETON: to be written (issue 3)
public class ArrangePhotosActivity extends Activity {
    ArrayList<String> imagePaths = new ArrayList<>();
    boolean cacheEnabled;

    void startSlideSaving() {
    }

    class PhotoAdapter extends BaseAdapter {
        public int getCount() { return 0; }
        public Object getItem(int position) { return null; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View view, ViewGroup parent) { return view; }
    }
}
