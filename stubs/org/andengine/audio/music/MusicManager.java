// Stand-in for the 2D engine's music manager: plain replacement, plays nothing.
package org.andengine.audio.music;

public class MusicManager {
}
