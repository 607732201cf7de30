/*
 * Lists photo albums from PhotoAlbumLoader and returns the user's choice to the calling activity.
 * initViews starts the loader with albumCallback, which hands the loaded list to the adapter
 * behind the list view. Picking a row returns RESULT_OK with the album's name under "albumName".
 * Back also returns RESULT_OK, but with "back" under "back", so callers tell the two apart by
 * extras, not by result code.
 */
package com.iflytek.docs.business.photoselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.view.AppToolBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AlbumInfo;
import unnamed.PhotoAlbumLoader;

public class AlbumSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_ablum_selector)
    public ListView mLvAblum;
    public AppToolBar toolBar;
    public PhotoAlbumLoader albumLoader;
    public AlbumAdapter adapter;

    /**
     * Replaces the adapter's contents with the loaded albums; the adapter is created with an empty
     * list.
     */
    public AlbumsCallback albumCallback = new AlbumsCallback() {
        @Override
        public void onAlbumsLoaded(List<AlbumInfo> albums) {
            adapter.setAlbums(albums);
        }
    };

    public final void finishWithBack() {
        Intent intent = new Intent();
        intent.putExtra("back", "back");
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void initViews() {
        toolBar = AppToolBar.from(this);
        toolBar.setTitle(getString(R.string.photoselector_albums));

        albumLoader = new PhotoAlbumLoader(getApplicationContext());
        albumLoader.loadAlbums(albumCallback);
        adapter = new AlbumAdapter(this, new ArrayList<AlbumInfo>());
        mLvAblum.setAdapter(adapter);
        mLvAblum.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finishWithBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_album);
        // initViews uses mLvAblum, so it runs after bindContentView.
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is cast to AlbumInfo to read the name that goes back to the caller.
        AlbumInfo item = (AlbumInfo) parent.getItemAtPosition(position);
        String albumName = item.getName();
        Intent intent = new Intent();
        intent.putExtra("albumName", albumName);
        setResult(RESULT_OK, intent);
        finish();
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<AlbumInfo> albums);
    }
}
