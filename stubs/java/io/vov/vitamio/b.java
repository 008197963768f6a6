package io.vov.vitamio;

/** Stand-in for the video player library's buffering listener (see MediaPlayer). */
public interface b {
	void a(MediaPlayer player, int percent);
}
