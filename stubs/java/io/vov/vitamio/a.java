package io.vov.vitamio;

/** Stand-in for the video player library's completion listener (see MediaPlayer). */
public interface a {
	void a(MediaPlayer player);
}
