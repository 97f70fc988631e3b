/*
 * Shows a vehicle's videos in a vertical list. getLaunchIntent wraps the VehicleModel with
 * Parceler into the intent, and onCreate unwraps it, joins both video lists into one and hands it
 * to a VideoAdapter on a RecyclerView. A missing vehicle or a null video list leaves that part out
 * rather than failing.
 */
package com.OBRERIO.traderonline.ui.advideos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.Video;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * A listing's videos (its own, then the dealer's), one under the other; tapping one plays it
 * ({@link VideoAdapter}).
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * Shared by getLaunchIntent and onCreate, which must use the same key for the vehicle to
     * arrive.
     */
    private static final String EXTRA_VEHICLE = "extra_vehicle";

    public static Intent getLaunchIntent(Context context, VehicleModel vehicle) {
        // Parcels.wrap makes the model Parcelable so it fits an intent extra; onCreate undoes it
        // with Parcels.unwrap.
        return new Intent(context, VideoListActivity.class).putExtra(EXTRA_VEHICLE, Parcels.wrap(vehicle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        Toolbar toolbar = findViewById(R.id.videoListToolbar);
        toolbar.setTitle(R.string.videos_title);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back_24);
        // Routing the arrow through the back dispatcher makes it act like the system back button,
        // including any registered callbacks.
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        VehicleModel vehicle = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_VEHICLE));
        List<Video> videos = new ArrayList<>();
        // Covers an intent that carries no vehicle: the screen then shows an empty list.
        if (vehicle != null) {
            if (vehicle.getAdVideos() != null) {
                // The order of the two addAll calls sets the display order: two ad videos and one
                // dealer video fill positions 0, 1 and 2 in that order.
                videos.addAll(vehicle.getAdVideos());
            }
            if (vehicle.getDealerVideos() != null) {
                videos.addAll(vehicle.getDealerVideos());
            }
        }

        RecyclerView list = findViewById(R.id.videoList);
        list.setLayoutManager(new LinearLayoutManager(this));
        VideoAdapter adapter = new VideoAdapter(this);
        adapter.setItems(videos);
        list.setAdapter(adapter);
    }
}
