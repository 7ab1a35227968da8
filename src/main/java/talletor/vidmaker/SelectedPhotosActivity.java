/*
 * Shows the photo paths received in the "data" extra as a read-only grid and forwards them to
 * ArrangePhotosActivity. onCreate reads the extra if present, binds SelectedPhotoAdapter over the
 * list and wires the next button to OpenArrangeListener. That listener sends the same list in its
 * own "data" extra and finishes this screen, but only when the list is non-empty. Back opens
 * MainActivity and finishes.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class SelectedPhotosActivity extends Activity
{
    private InterstitialAd interstitialAd;

    private texton.imagedesign.AUtil.UnityAdsHelper helper;

    /**
     * Replaced by the extra's list when it is present. The adapter and OpenArrangeListener both
     * read this field, so they see the same paths.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    class OpenArrangeListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // With an empty list the click does nothing.
            if (SelectedPhotosActivity.this.selectedPaths.size() > 0)
            {
                Intent intent = new Intent(SelectedPhotosActivity.this, ArrangePhotosActivity.class);
                intent.putStringArrayListExtra("data", SelectedPhotosActivity.this.selectedPaths);
                SelectedPhotosActivity.this.startActivity(intent);
                // Finishing takes this screen off the back stack once the arrange screen has
                // started.
                SelectedPhotosActivity.this.finish();
            }
        }
    }

    /**
     * Binds the shared row_photo layout but keeps no selection state. The position is the item id.
     */
    public class SelectedPhotoAdapter extends ArrayAdapter<String>
    {
        Context context;

        LayoutInflater inflater;

        ArrayList<String> paths = new ArrayList<>();

        public SelectedPhotoAdapter(SelectedPhotosActivity activity, Context context, int resource, ArrayList<String> paths)
        {
            super(context, resource, paths);
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getCount()
        {
            return this.paths.size();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            SelectedPhotosActivity.SelectedHolder holder;
            // Reuses the holder from the tag when a view is recycled; otherwise it inflates a row
            // and caches a new holder.
            if (view == null)
            {
                view = this.inflater.inflate(R.layout.row_photo, null);
                holder = new SelectedPhotosActivity.SelectedHolder();
                holder.photo = view.findViewById(R.id.image_preview);
                holder.checkMark = view.findViewById(R.id.check_mark);
                view.setTag(holder);
            }
            else
            {
                holder = (SelectedPhotosActivity.SelectedHolder)view.getTag();
            }
            // Picasso loads a file URI built from the path and shows the placeholder meanwhile.
            RequestCreator requestCreator = Picasso.with(this.context).load("file:///" + this.paths.get(position));
            requestCreator.placeholder(R.drawable.place_holder);
            requestCreator.into(holder.photo);
            // On every bind the check mark is hidden and the tint is cleared.
            // Otherwise the shared row_photo layout or a recycled view could show them.
            holder.checkMark.setVisibility(View.GONE);
            holder.photo.setColorFilter(Color.TRANSPARENT);
            return view;
        }
    }

    static class SelectedHolder
    {
        ImageButton checkMark;

        ImageView photo;
    }

    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_pic);
        this.helper = new texton.imagedesign.AUtil.UnityAdsHelper();
        // Without the extra, the initial empty list is kept, so the grid is empty and the next
        // button does nothing.
        if (getIntent().hasExtra("data")) {
            this.selectedPaths = getIntent().getStringArrayListExtra("data");
        }
        ((GridView)findViewById(R.id.grid_video)).setAdapter(new SelectedPhotoAdapter(this, this, R.layout.row_photo, this.selectedPaths));
        findViewById(R.id.btn_photo_sel).setOnClickListener(new OpenArrangeListener());
    }

    @Override
    protected void onDestroy()
    {
        // Destroys the interstitial only when one is held.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
