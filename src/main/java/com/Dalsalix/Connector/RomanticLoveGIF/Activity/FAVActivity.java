package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import unnamed.BaseActivity;

/**
 * Favourites: one button opens ViewAllDown on the favourite GIFs (type 11), the other on the
 * favourite images (type 22).
 */
public class FAVActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        findViewById(R.id.fav_gifs).setOnClickListener(view -> openFavourites(11));
        findViewById(R.id.fav_images).setOnClickListener(view -> openFavourites(22));
    }

    public void openFavourites(int type) {
        Intent intent = new Intent(getApplicationContext(), ViewAllDown.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
