/*
 * Passes the given PlaybackService to the BasePlaybackController constructor and adds no behaviour
 * of its own.
 */
package unnamed;

import com.github.tvbox.osc.player.PlaybackService;

public class PlaybackServiceControl extends BasePlaybackController {
    public PlaybackServiceControl(PlaybackService service) {
        super(service);
    }
}
