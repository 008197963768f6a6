package io.vov.vitamio;

/** Stand-in for the video player library's video size listener (see MediaPlayer). */
public interface h {
	void a(MediaPlayer player, int width, int height);
}
