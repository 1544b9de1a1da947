package com.ralvirio.bunnyjump;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashMap;

/**
 * All state is static and shared by every caller; getInstance only creates the holder object.
 * initSounds must run first, or the other methods dereference null fields.
 */
public class SoundManager
{

	private static SoundManager _instance;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static SparseIntArray mStreamMap;
	private static AudioManager mAudioManager;
	private static Context mContext;

	public static synchronized SoundManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new SoundManager();
		}
		return _instance;
	}

	/**
	 * Initializes the sound pool, the sound map and the audio manager.
	 * 
	 * @param theContext
	 */
	public static void initSounds(Context theContext)
	{
		mContext = theContext;

		// Up to 4 sounds can play at once on the music stream; a quality of 0 is the SoundPool
		// default.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

		mSoundPoolMap = new HashMap<Integer, Integer>();
		mStreamMap = new SparseIntArray();

		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Add a new Sound to the SoundPool.
	 * 
	 * @param Index
	 *            - The Sound Index for Games (ex: 1)
	 * @param SoundID
	 *            - The Android ID for the Sound asset.
	 */
	public static void addSound(int Index, int SoundID)
	{
		// load returns a pool sound ID, which is stored under the game's own index. Loading is
		// asynchronous, so the sound may not play immediately afterwards.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	/**
	 * Loads the various sound assets.
	 */
	public static void loadSounds()
	{

		// playSound and playLoopedSound look up only these keys (0 to 6, 21, 22). Any other index makes
		// get return null, which throws when unboxed.
		mSoundPoolMap.put(0, mSoundPool.load(mContext, R.raw.fox, 1));
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.jump, 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.alligator, 1));
		mSoundPoolMap.put(21, mSoundPool.load(mContext, R.raw.croco_shink, 1));
		mSoundPoolMap.put(22, mSoundPool.load(mContext, R.raw.by_default_double_jump, 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.shink3, 1));
		mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.cracked_wood, 1));
		mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.shink1, 1));
		mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.sound_failure, 1));
	}

	/**
	 * Plays a Sound
	 * 
	 * @param index
	 *            - The Index of the Sound to be played
	 * @param speed
	 *            - The speed to play, not currently used
	 * @param is_play
	 *            true to play else it will not play
	 */
	public static void playSound(int index, float speed, boolean is_play)
	{
		if (is_play)
		{
			int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			// A loop of 0 plays once at rate 1f; the speed argument is not read.
			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f));
		}
	}

	/**
	 * 
	 * @param index
	 *            - The Index of the Sound in the HashMap List
	 */
	public void playLoopedSound(int index)
	{
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// A loop of -1 repeats until stopped. Unlike its siblings this is an instance method, so
		// it needs getInstance().
		mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f));
	}

	/**
	 * Stops a Sound
	 * 
	 * @param index
	 *            - The Index of the Sound to be stopped
	 */
	public static void stopSound(int index)
	{
		// stop takes the stream id that play returned, not the loaded sound id.
		mSoundPool.stop(mStreamMap.get(index));
	}

	/**
	 * Clean up memory and media player do that before exiting application.
	 */
	public static void cleanup()
	{
		// After cleanup the pool is null; initSounds and loadSounds must run again before any
		// play.
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();

		_instance = null;
	}
}
