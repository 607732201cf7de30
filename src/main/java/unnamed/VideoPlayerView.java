/*
 * A VideoView whose onMeasure drops the superclass's size in favour of the full size the parent
 * allows. Key events and the prepared listener pass straight through.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {

  public VideoPlayerView(Context context) {
    super(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    return super.onKeyDown(keyCode, event);

  }

  @Override
  public void onMeasure(int width, int height) {
    super.onMeasure(width, height);
    // With a default of 0, this takes the spec size under AT_MOST or EXACTLY and 0 when
    // UNSPECIFIED, so the video may stretch.
    int defaultSize = getDefaultSize(0, width);
    int defaultSize2 = getDefaultSize(0, height);
    setMeasuredDimension(defaultSize, defaultSize2);
  }

  @Override
  public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
    super.setOnPreparedListener(l);
  }
}
