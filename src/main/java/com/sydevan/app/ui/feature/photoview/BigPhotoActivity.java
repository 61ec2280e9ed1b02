/*
 * Receives photo URLs and a position as extras and loads the chosen one with ImageLoader into an
 * ImageView that fills the screen, with no placeholder or error image.
 */
package com.sydevan.app.ui.feature.photoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.sydevan.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows one of the given photos, the one at the given index. */
public class BigPhotoActivity extends Activity {

    public static void start(Activity activity, List<String> photos, int index) {
        // The list is copied into an ArrayList because the extra takes only that type; index must
        // lie between 0 and size minus one, or get throws in onCreate.
        activity.startActivity(new Intent(activity, BigPhotoActivity.class)
                .putStringArrayListExtra("photos", new ArrayList<>(photos)).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        List<String> photos = getIntent().getStringArrayListExtra("photos");
        ImageLoader.with(this).load(photos.get(getIntent().getIntExtra("index", 0))).into(imageView);
    }
}
