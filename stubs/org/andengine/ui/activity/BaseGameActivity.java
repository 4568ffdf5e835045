// Stand-in for the 2D engine's game activity: builds the engine, runs the game's life cycle, draws nothing.
package org.andengine.ui.activity;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		// Stands in for the render surface: only its touches are used.
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			try {
				onCreateGame();
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
		mEngine.start();
	}

	/** What the engine does once its surface exists. */
	private void onCreateGame() throws Exception {
		// Each step runs right after the one before, whatever its callback does. AndEngine waits
		// for each Finished call before going on, so a callback made later has no effect here, and
		// a scene not handed over at once stays null.
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
			}
		});
		final Scene[] scene = new Scene[1];
		onCreateScene(new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				scene[0] = pScene;
			}
		});
		mEngine.setScene(scene[0]);
		onPopulateScene(scene[0], new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
