/*
 * Maps sound and music IDs onto AssetLoader's static assets and fixed volumes. Playback checks
 * Shared.arrowHero's sound and music switches, so the game's create must have run first.
 */
package com.zalvarix.arrowhero.android.helpers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Audio implements Constants {
	
	public Audio() {

	}
	
	public void playSound(SoundID soundID) {
		if(!Shared.arrowHero.isSoundActive()) return;
		
		getSound(soundID).play(getSoundVolume(soundID));
	}
	
	public void playMusic(MusicID musicID) {
		if(!Shared.arrowHero.isMusicActive()) return;
		
		getMusic(musicID).play();
	}
	
	/**
	 * Stop and pause ignore the music switch, so the track can still be silenced after music is
	 * turned off.
	 */
	public void stopMusic(MusicID musicID) {
		getMusic(musicID).stop();
	}
	
	public void pauseMusic(MusicID musicID) {
		getMusic(musicID).pause();
	}
	
	private Music getMusic(MusicID musicID) {
		switch(musicID) {
		case MENU:
			return AssetLoader.musicMenu;
		default:
			return null;
		}
	}
	
	private Sound getSound(SoundID soundID) {
		switch(soundID) {
		case BUTTON:
			return AssetLoader.soundButton;
		case BALLOON_POP:
			return AssetLoader.soundBalloonPop;
		case BLACK_BALLOON_POP:
			return AssetLoader.soundBalloonBlackPop;
		case SHOOT:
			return AssetLoader.soundShoot;
		default:
			return null;
		}
	}
	
	/**
	 * Button clicks play at 0.4 and the other sounds at 0.6; an unlisted ID gets 0.
	 */
	private float getSoundVolume(SoundID soundID) {
		switch(soundID) {
		case BUTTON:
			return 0.4f;
		case BALLOON_POP:
			return 0.6f;
		case BLACK_BALLOON_POP:
			return 0.6f;
		case SHOOT: 
			return 0.6f;
		default:
			return 0;
		}
	}
}
