// Stand-in for the 2D engine's Engine: ticks on the main looper every 20 ms and routes touches, draws nothing.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLIS = 20;

	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private SensorEventListener mSensorListener;

	/**
	 * In this stub game time advances only as the main looper runs, in ticks 20 ms apart that use
	 * the clock gap as elapsed seconds, whereas AndEngine updates on its own update thread; under
	 * Robolectric, idleFor decides how much game time passes.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			onUpdate(seconds);
			mHandler.removeCallbacks(this);
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		if (mRunning) {
			mRunning = false;
			mHandler.removeCallbacks(mTick);
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = mRunnables.toArray(new Runnable[mRunnables.size()]);
		mRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[mUpdateHandlers.size()])) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * Queued runnables run at the start of the next tick on the main thread, not on a separate
	 * update thread.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Touches on the content view, scaled from the view's size to the camera's. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		// A view with no size yet keeps a scale of 1, and the camera offset is added only for the
		// scene. AndEngine instead maps surface touches to scene coordinates through its camera.
		final float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		final int action = pEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				onTouch(pEvent, i, TouchEvent.ACTION_MOVE, scaleX, scaleY);
			}
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			onTouch(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_DOWN, scaleX, scaleY);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			onTouch(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_UP, scaleX, scaleY);
		} else if (action == MotionEvent.ACTION_CANCEL) {
			onTouch(pEvent, pEvent.getActionIndex(), TouchEvent.ACTION_CANCEL, scaleX, scaleY);
		}
		return true;
	}

	private void onTouch(final MotionEvent pEvent, final int pIndex, final int pAction, final float pScaleX, final float pScaleY) {
		final float x = pEvent.getX(pIndex) * pScaleX;
		final float y = pEvent.getY(pIndex) * pScaleY;
		final int pointerID = pEvent.getPointerId(pIndex);
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, pAction, pointerID, pEvent))) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(mCamera.getXMin() + x, mCamera.getYMin() + y, pAction, pointerID, pEvent));
		}
	}

	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pListener) {
		disableAccelerationSensor(pContext);
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		mSensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pListener.onAccelerationChanged(new AccelerationData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		};
		return sensorManager.registerListener(mSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(final Context pContext) {
		if (mSensorListener == null) {
			return false;
		}
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorListener);
		mSensorListener = null;
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
