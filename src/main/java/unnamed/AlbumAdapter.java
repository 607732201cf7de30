package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.docs.business.photoselector.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of albums; each row is an AlbumItem view.
 */
public class AlbumAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<AlbumInfo> albums;

    public AlbumAdapter(Context context, ArrayList<AlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setAlbums(List<AlbumInfo> list) {
        albums.clear();
        if (list != null) {
            albums.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public AlbumInfo getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItem item = convertView instanceof AlbumItem ? (AlbumItem) convertView : new AlbumItem(context);
        item.bindData(albums.get(position));
        return item;
    }
}
