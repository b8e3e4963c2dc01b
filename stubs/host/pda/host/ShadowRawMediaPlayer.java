// Host side: stands in for the device's media decoder, which Robolectric lacks: a MediaPlayer given one of the app's
// raw WAV sounds gets the sound's real length (from the WAV header), so the app can measure its sounds.
package pda.host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

@Implements(MediaPlayer.class)
public class ShadowRawMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IOException {
        if ("android.resource".equals(uri.getScheme())) {
            int resId = Integer.parseInt(uri.getLastPathSegment());
            try (InputStream in = context.getResources().openRawResource(resId)) {
                byte[] head = new byte[44];
                int n = in.read(head);
                long size = n + in.skip(Long.MAX_VALUE);
                int byteRate = (head[28] & 0xff) | (head[29] & 0xff) << 8 | (head[30] & 0xff) << 16 | (head[31] & 0xff) << 24;
                int duration = byteRate > 0 ? (int) ((size - 44) * 1000 / byteRate) : 0;
                addMediaInfo(DataSource.toDataSource(context, uri, headers, cookies), new MediaInfo(duration, 0));
            }
        }
        super.setDataSource(context, uri, headers, cookies);
    }
}
