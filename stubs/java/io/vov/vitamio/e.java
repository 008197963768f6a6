package io.vov.vitamio;

/** Stand-in for the video player library's prepared listener (see MediaPlayer). */
public interface e {
	void b(MediaPlayer player);
}
