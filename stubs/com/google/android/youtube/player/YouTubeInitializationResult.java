// Stand-in for the YouTube Android Player API's YouTubeInitializationResult. The stand-in player
// never fails to initialize, so no value is ever passed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
