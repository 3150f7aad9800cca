package com.lorvodex.matrix.v2.profile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The route to a brand's address. The map SDK that would draw the route is not part of this app, so the screen names
 * the destination ("name", "subname"), its coordinates and, when known, the start ("start_lat", "start_lon") from the
 * "position_bundle" extra.
 */
public class NativeRoutMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle position = getIntent().getBundleExtra("position_bundle");
        TextView route = new TextView(this);
        route.setPadding(32, 32, 32, 32);
        if (position != null) {
            StringBuilder text = new StringBuilder(position.getString("name", ""));
            text.append('\n').append(position.getString("subname", ""));
            text.append('\n').append(position.getString("lat", "")).append(", ").append(position.getString("lon", ""));
            if (position.containsKey("start_lat")) {
                text.append("\nfrom ").append(position.getString("start_lat")).append(", ").append(position.getString("start_lon"));
            }
            route.setText(text);
        }
        setContentView(route);
    }
}
