/*
 * Takes the photo paths handed in by the previous screen, shows them in a grid, and turns them
 * into equal-size JPEG slides for the video preview. The paths flow from the intent extra into
 * imagePaths, which PhotoAdapter reads on every bind and which startSlideSaving walks in order,
 * passing each path through toFrame before writing the result to disk. cacheEnabled is shared
 * state: the two checkbox listeners change it and the adapter reads it each time a row is drawn.
 * Slides must be written and the folder cleared before VideoActivity starts, which is why the save
 * runs to the end before startActivity.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the photos received in the "data" extra. Next writes them as slide_00<n> frames of one
 * size into StoragePaths.tempPhotosPath and opens VideoActivity on them.
 */
public class ArrangePhotosActivity extends Activity
{
    /**
     * Every slide gets this size, since the video writer needs equal frames; H.264 needs even
     * sizes.
     */
    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 480;

    /**
     * Order here is both grid order and slide order. The adapter holds no copy and always reads
     * this field through the activity, so replacing the list in onCreate is seen by every later
     * bind.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * On, the rows' photos come from Picasso's memory cache when there; off, from their files.
     */
    boolean cacheEnabled;

    /**
     * The same adapter instance is handed to both checkbox listeners, so a toggle works on the
     * grid that is on screen.
     */
    PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        // Without the extra the list stays empty and next does nothing.
        if (getIntent().hasExtra("data")) {
            this.imagePaths = getIntent().getStringArrayListExtra("data");
        }
        this.adapter = new PhotoAdapter();
        ((GridView)findViewById(R.id.grid_video)).setAdapter(this.adapter);
        CheckBox cacheOnBox = findViewById(R.id.chk_cache_on);
        CheckBox cacheOffBox = findViewById(R.id.chk_cache_off);
        // The field starts false, so the screen opens with "off" checked and rows loading from
        // their files.
        cacheOnBox.setChecked(this.cacheEnabled);
        cacheOffBox.setChecked(!this.cacheEnabled);
        // Each listener unchecks the other box, or checks its own again when it is unchecked.
        cacheOnBox.setOnClickListener(new ArrangePhotosCheckListener(this, cacheOffBox, this.adapter, cacheOnBox));
        cacheOffBox.setOnClickListener(new ArrangePhotosUncheckListener(this, cacheOnBox, this.adapter, cacheOffBox));
        findViewById(R.id.btn_photo_sel).setOnClickListener(new ArrangePhotosNextListener(this));
    }

    /**
     * Replaces the slides in the temp folder with the photos, in list order, then opens the
     * preview. VideoActivity reads every slide_00 file there, so old ones are deleted first.
     */
    void startSlideSaving()
    {
        File dir = new File(StoragePaths.tempPhotosPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder still cannot be made, each slide
            // write below fails and is only logged.
            dir.mkdirs();
        }
        File[] oldSlides = dir.listFiles(new VideoActivity.SlideFileFilter());
        // listFiles returns null when the path is not a readable folder, so there is then nothing
        // to delete.
        if (oldSlides != null) {
            for (File slide : oldSlides) {
                slide.delete();
            }
        }
        // The index names the file, so the third photo (n = 2) becomes "slide_00" + 2 + ".jpg",
        // which is slide_002.jpg.
        for (int n = 0; n < this.imagePaths.size(); n++)
        {
            Bitmap frame = toFrame(this.imagePaths.get(n));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "slide_00" + n + ".jpg")))
            {
                // Quality 90 of 100 for the JPEG; a frame is always 640 × 480 whatever the photo's
                // size.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            catch (IOException e)
            {
                // A failed write is only logged and the loop goes on, so that photo simply has no
                // slide file.
                e.printStackTrace();
            }
            // The frame is not used after writing, so its pixels are freed before the next photo
            // is decoded.
            frame.recycle();
        }
        startActivity(new Intent(this, VideoActivity.class));
        // Finished like the screens before it, so Back from the preview does not return here.
        finish();
    }

    /**
     * The photo scaled to fit the frame, centred on black. A photo that cannot be decoded stays
     * a black frame, so the preview always gets one slide per photo.
     */
    static Bitmap toFrame(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, nothing is decoded; only outWidth and outHeight are filled
        // in.
        BitmapFactory.decodeFile(path, options);
        // Halves the decode size while it stays at least the frame size, to spare memory.
        options.inSampleSize = 1;
        // Example: a 4000 × 3000 photo gives 2000 × 1500, so 2; then 1000 × 750, so 4; then 500 <
        // 640 stops it, and the photo decodes at 1000 × 750.
        while (options.outWidth / (options.inSampleSize * 2) >= FRAME_WIDTH
                && options.outHeight / (options.inSampleSize * 2) >= FRAME_HEIGHT) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        // The frame exists even when the photo failed to decode, so the caller always receives a
        // bitmap to write and recycle.
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        if (photo != null)
        {
            // The smaller ratio keeps the whole photo inside the frame, and small photos are
            // scaled up. Example: a portrait decoded at 750 × 1000 gives min(0.853, 0.48) = 0.48,
            // so it is drawn at 360 × 480 with left = 140 and top = 0.
            float scale = Math.min((float)FRAME_WIDTH / photo.getWidth(), (float)FRAME_HEIGHT / photo.getHeight());
            int width = Math.round(photo.getWidth() * scale);
            int height = Math.round(photo.getHeight() * scale);
            int left = (FRAME_WIDTH - width) / 2;
            int top = (FRAME_HEIGHT - height) / 2;
            // A null source rectangle means the whole photo; FILTER_BITMAP_FLAG smooths the
            // scaling.
            canvas.drawBitmap(photo, null, new Rect(left, top, left + width, top + height), new Paint(Paint.FILTER_BITMAP_FLAG));
            // The decoded photo is only needed for this draw, so its memory is freed straight
            // away.
            photo.recycle();
        }
        return frame;
    }

    /**
     * Grid adapter over the activity's imagePaths; the item is the path itself and the id is its
     * position.
     */
    class PhotoAdapter extends BaseAdapter
    {
        LayoutInflater inflater = LayoutInflater.from(ArrangePhotosActivity.this);

        @Override
        public int getCount()
        {
            return ArrangePhotosActivity.this.imagePaths.size();
        }

        @Override
        public Object getItem(int position)
        {
            return ArrangePhotosActivity.this.imagePaths.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            if (view == null) {
                // A view is inflated only when there is none to reuse; a reused row gets its image
                // replaced below.
                view = this.inflater.inflate(R.layout.row_photo, parent, false);
            }
            // Picasso ties each request to its ImageView, so a reused row shows the new photo and
            // not a late result for the one it showed before.
            RequestCreator requestCreator = Picasso.with(ArrangePhotosActivity.this).load(new File(ArrangePhotosActivity.this.imagePaths.get(position)));
            // With the cache off, each redraw reads the photo from its file again.
            if (!ArrangePhotosActivity.this.cacheEnabled) {
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            }
            // The placeholder shows while the photo loads.
            requestCreator.placeholder(R.drawable.place_holder);
            requestCreator.into((ImageView)view.findViewById(R.id.image_preview));
            return view;
        }
    }
}
