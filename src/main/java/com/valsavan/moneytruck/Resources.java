/*
 * Loads every image, font and music clip the game uses into public fields when a Resources object
 * is built around the Main activity, so other code can read ready regions instead of opening
 * assets itself. The constructor first sets the arabic flag from the device language, because many
 * loaders append "_arabic" to their asset path. It then runs six loaders in turn and finally seeds
 * 24 level rows through Main.db. Each loader repeats one pattern: wrap an asset path in a stream
 * opener, build a BitmapTexture, load it, and extract a region covering the whole texture. Each
 * loader puts its work in one try block whose IOException handler does nothing, so a failed read
 * stops that loader and leaves its remaining fields null while the other loaders still run.
 */
package com.valsavan.moneytruck;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Holds the loaded assets as public, non-final fields that the loaders below assign and other
 * classes read directly; calling a public loader again replaces the fields it owns with new
 * regions.
 */
public class Resources {

	/**
	 * The three fonts are created at the end of LoadMainMenu: FontNormal comes from a bundled
	 * TrueType file at size 40 in black, while FontStroke and FontStroke2 use the bold default
	 * typeface at sizes 50 and 35 with a light fill and a 2-pixel dark outline.
	 */
	public Font FontNormal;
	public Font FontStroke;
	public Font FontStroke2;
	
	/**
	 * Music clips created in LoadSounds from the mfx folder, one .ogg file each; only
	 * sBackgroundMenu is set to loop.
	 */
	public Music sBackgroundMenu;
	public Music sStart;
	public Music sIdle;
	public Music sLo;
	public Music sHi;
	public Music sStop;

	/**
	 * BackgroundRegion is filled by LoadMainMenu; LoadingLevelRegion, LevelCompleteRegion,
	 * LevelFailedRegion and UnlockRegion are filled by LoadLevelChooser.
	 */
	public TextureRegion BackgroundRegion;
	public TextureRegion LoadingLevelRegion;
	public TextureRegion LevelCompleteRegion;
	public TextureRegion LevelFailedRegion;
	public TextureRegion UnlockRegion;
	public TextureRegion AboutScreen;
	
	/**
	 * Logo and menu buttons loaded by LoadMainMenu, each a region over one whole texture; several
	 * pick a localized "_arabic" file.
	 */
	public TextureRegion LogoRegion;
	public TextureRegion btnNewGame;
	public TextureRegion btnOptions;
	public TextureRegion btnQuit;
	public TextureRegion btnLeft;
	public TextureRegion btnRight;
	public TextureRegion btnBack;
	public TextureRegion btnMainMenu;
	public TextureRegion btnTruck;
	public TextureRegion btnLevel;
	public TextureRegion btnLevelLocked;
	public TextureRegion btnHowTo;
	public TextureRegion btnTutorial;
	public TextureRegion btnMore;
	public TextureRegion btnAbout;
	
	/**
	 * Vehicle parts loaded by LoadVehicles from gfx/vehicles; the digit in each field name matches
	 * the digit in its file name, and only the first vehicle has a suspensions image.
	 */
	public TextureRegion Chassis1;
	public TextureRegion Wheel1;
	public TextureRegion Suspensions1;
	public TextureRegion Chassis2;
	public TextureRegion Wheel2;
	public TextureRegion Chassis3;
	public TextureRegion Wheel3;
	public TextureRegion Chassis4;
	public TextureRegion Wheel4;
	public TextureRegion Chassis5;
	public TextureRegion Wheel5;
	
	/**
	 * Four rock images, index 0 to 3 taken from files stone1 to stone4.
	 */
	public TextureRegion[] stone;
	/**
	 * Truck-selection pictures loaded by LoadTruckChooser, localized when arabic is true.
	 */
	public TextureRegion truck1;
	public TextureRegion truck2;
	public TextureRegion truck3;
	public TextureRegion truck4;
	public TextureRegion truck5;
	
	/**
	 * Atlas built in LoadModels with nearest-neighbour filtering; the explosion sheet is its only
	 * source.
	 */
	public BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Explosion sheet cut into a 4 by 4 grid, which gives 16 frames.
	 */
	public TiledTextureRegion explosion;
	
	/**
	 * Level props loaded by LoadModels; each loader step names the folder (gfx/stock or a
	 * gfx/levelN folder) the image comes from.
	 */
	public TextureRegion PoleRegion;
	public TextureRegion moneyBag;
	public TextureRegion baseFinish;
	public TextureRegion engineFinish;
	
	public TextureRegion iron;
	public TextureRegion rope;
	public TextureRegion stand;
	
	public TextureRegion object;
	public TextureRegion dropPipe;
	public TextureRegion gem1;
	
	public TextureRegion slab;
	
	public TextureRegion box;
	
	public TextureRegion goldenBall;
	
	public TextureRegion goldenBar;

	/**
	 * trailerChassis1, trailerStone and chain come from LoadVehicles, while trailerChassis2 and
	 * trailerWheel1 come from LoadModels.
	 */
	public TextureRegion trailerChassis1;
	public TextureRegion trailerChassis2;
	public TextureRegion trailerWheel1;
	public TextureRegion trailerStone;
	public TextureRegion chain;
	
	public TextureRegion caseBox;
	public TextureRegion housePole;
	public TextureRegion ironStand;
	
	public TextureRegion goldenStone;
	
	public TextureRegion tray;
	/**
	 * Four gem images from gfx/level12, index 0 to 3 taken from gem1 to gem4.
	 */
	public TextureRegion[] gems;
	public TextureRegion gempending;
	
	/**
	 * Second set of four gems from gfx/level17, numbered the same way as gems.
	 */
	public TextureRegion[] gems2;
	public TextureRegion iron1;
	public TextureRegion yellow;
	
	public TextureRegion ironFan;
	public TextureRegion extraTruck2;

	public TextureRegion locker;
	public TextureRegion levelBlack;
	/**
	 * 24 level thumbnails; index i holds file level i, so index 0 is level0.png and index 23 is
	 * level23.png.
	 */
	public TextureRegion[] levelsImage;
	
	/**
	 * Set to 24 by the constructor; the levelsImage length of 24 is written separately in
	 * LoadModels, so the two counts must be changed together.
	 */
	public int totalLevels;
	/**
	 * True when the default locale language is "ar"; loaders read it when building asset paths, so
	 * it has to be set before any of them runs.
	 */
	public boolean arabic = false;

	/**
	 * Options panel plus the two toggle-state images choosedOff and choosedOn; only the panel has
	 * a localized file.
	 */
	public TextureRegion options;
	public TextureRegion choosedOff;
	public TextureRegion choosedOn;

	public TextureRegion instructions;
	public TextureRegion moregames;

	public TextureRegion Tutorial;
	public TextureRegion TutorialButton;
	
	/**
	 * Loaded from gfx/score.png with no language suffix, so it is the same image whichever locale
	 * is active.
	 */
	public TextureRegion scoreArabic;
	
	/**
	 * Main activity that supplies the texture, font and music managers and the asset manager every
	 * loader uses.
	 */
	private Main base;
	
	/**
	 * Does all loading synchronously on the calling thread; base must already have its engine,
	 * because LoadSounds reads base.getEngine().
	 */
	public Resources(Main base) {
		this.base = base;
		// The locale is read once here; a language change after construction does not reload the
		// localized images.
		if (Locale.getDefault().getLanguage().equals("ar")) {
			arabic=true;
		}
		// Each loader fills only its own fields and catches its own IOException, so a failed read
		// in one does not stop the calls after it.
		LoadMainMenu();
		LoadLevelChooser();
		LoadSounds();
		LoadVehicles();
		LoadModels();
		LoadTruckChooser();
		totalLevels = 24; // level numbers start from one; only the first is unlocked
		// Runs a = 1 to 24 inclusive, because the bound is totalLevels + 1.
		for (int a = 1; a < totalLevels+1; a++) {
			// Level 1 is written with "1" and levels 2 to 24 with "0"; every row gets 0 as its
			// third argument, and this runs on every construction, not only the first.
			if (a==1)
				Main.db.addLevel(a, "1", 0);
			else
				Main.db.addLevel(a, "0", 0);
		}
	}
	
	/**
	 * Loads the five truck-selection pictures with default texture options. One try covers all
	 * five, so if truck3 fails to open, truck3, truck4 and truck5 stay null while truck1 and
	 * truck2 are already set.
	 */
	private void LoadTruckChooser() {
		try {
			
			// The opener is a callback rather than an open stream, so the texture opens the asset
			// itself whenever it needs the bitmap data.
			Texture t1 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					// Example: with arabic true this opens "gfx/truckchooser/truck1_arabic.png",
					// otherwise "gfx/truckchooser/truck1.png".
					return base.getAssets().open("gfx/truckchooser/truck1"+(arabic ? "_arabic" : "")+".png");
				}
			});
			// load() hands the texture to the texture manager for upload; without it the region
			// extracted next would have no uploaded image to draw.
			t1.load();
			// The region spans the whole texture, from (0,0) to its full width and height.
			truck1 = TextureRegionFactory.extractFromTexture(t1);
			
			Texture t2 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/truckchooser/truck2"+(arabic ? "_arabic" : "")+".png");
				}
			});
			t2.load();
			truck2 = TextureRegionFactory.extractFromTexture(t2);
			
			Texture t3 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/truckchooser/truck3"+(arabic ? "_arabic" : "")+".png");
				}
			});
			t3.load();
			truck3 = TextureRegionFactory.extractFromTexture(t3);
			
			Texture t4 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/truckchooser/truck4"+(arabic ? "_arabic" : "")+".png");
				}
			});
			t4.load();
			truck4 = TextureRegionFactory.extractFromTexture(t4);
			
			Texture t5 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/truckchooser/truck5"+(arabic ? "_arabic" : "")+".png");
				}
			});
			t5.load();
			truck5 = TextureRegionFactory.extractFromTexture(t5);
			
		} catch (final IOException e) {
		}
				
	}

	/**
	 * Loads level props, the 24 level thumbnails and the explosion atlas. The inner try silently
	 * catches IOException from asset reads; the outer one catches only the atlas builder's failure
	 * and prints it. Most textures here use bilinear premultiplied-alpha options, but the pole
	 * uses the default options.
	 */
	private void LoadModels() {
		try {
			try {
				// Pole
				Texture Pole = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/pole.png");
					}
				});
				Pole.load();
				PoleRegion = TextureRegionFactory.extractFromTexture(Pole);
				
				// Money Bag
				Texture Moneybag = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/moneybag.png");
					}

				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				Moneybag.load();
				moneyBag = TextureRegionFactory.extractFromTexture(Moneybag);
				
				// Stone
				stone = new TextureRegion[4];
				for (int a = 0; a < 4; a++) {
					// textureNumber is copied into a fresh final local on each pass, because the
					// anonymous opener can only capture effectively final variables; a = 0 opens
					// stone1.png and a = 3 opens stone4.png.
					final int textureNumber = a + 1;				
					Texture s = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/stock/stone" + textureNumber + ".png");
						}
					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					s.load();
					stone[a] = TextureRegionFactory.extractFromTexture(s);
				}
				
				// base finish
				Texture baseF = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/landing.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				baseF.load();
				baseFinish = TextureRegionFactory.extractFromTexture(baseF);
				
				// Engine
				Texture engineF = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/last-eng.png");
					}

				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				engineF.load();
				engineFinish = TextureRegionFactory.extractFromTexture(engineF);
				
				// Iron
				Texture irn = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						// The iron region comes from the level2 folder file iron4.png, while iron1
						// further down comes from level13.
						return base.getAssets().open("gfx/level2/iron4.png");
					}

				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				irn.load();
				iron = TextureRegionFactory.extractFromTexture(irn);
				
				// rope
				Texture rp = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level2/rope.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				rp.load();
				rope = TextureRegionFactory.extractFromTexture(rp);
				
				// Stand
				Texture std = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level2/stand.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				std.load();
				stand = TextureRegionFactory.extractFromTexture(std);
				
				// Object
				Texture obj = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/object.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				obj.load();
				object = TextureRegionFactory.extractFromTexture(obj);
				
				// Drop-pipe
				Texture pipe = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/drop-pipe.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				pipe.load();
				dropPipe = TextureRegionFactory.extractFromTexture(pipe);
				
				// Gem1
				Texture gem = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/stock/gem1.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				gem.load();
				gem1 = TextureRegionFactory.extractFromTexture(gem);
				
				// Slab
				Texture slb = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level4/slab.png");
					}

				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				slb.load();
				slab = TextureRegionFactory.extractFromTexture(slb);
				
				// Box
				Texture bx = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level5/box.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				bx.load();
				box = TextureRegionFactory.extractFromTexture(bx);
				
				// Golden Ball
				Texture gBall = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level6/golden-ball.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				gBall.load();
				goldenBall = TextureRegionFactory.extractFromTexture(gBall);
				
				// Golden Bar
				Texture gBar = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level7/golden-bar.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				gBar.load();
				goldenBar = TextureRegionFactory.extractFromTexture(gBar);
				
				// Trailer Chassis2
				Texture trailerTruck = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level8/small-truck.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				trailerTruck.load();
				// The second trailer chassis is read from gfx/level8/small-truck.png, not from the
				// gfx/trailers folder used for the first.
				trailerChassis2 = TextureRegionFactory.extractFromTexture(trailerTruck);
				
				// Wheel 1
				Texture wheel = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level8/wheel.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				wheel.load();
				trailerWheel1 = TextureRegionFactory.extractFromTexture(wheel);
				
				// caseBox
				Texture cs = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level9/case.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				cs.load();
				caseBox = TextureRegionFactory.extractFromTexture(cs);
				
				// housePole
				Texture hp = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level9/house-pole.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				hp.load();
				housePole = TextureRegionFactory.extractFromTexture(hp);
				
				// Iron Stand
				Texture is = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level9/iron-stand.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				is.load();
				ironStand = TextureRegionFactory.extractFromTexture(is);
				
				// Golden Stone
				Texture gs = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level10/gold-stone.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				gs.load();
				goldenStone = TextureRegionFactory.extractFromTexture(gs);
				
				// Tray
				Texture tr = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level11/tray.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				tr.load();
				tray = TextureRegionFactory.extractFromTexture(tr);
				
				gems = new TextureRegion[4];
				// Same one-based numbering as the stone loop: a = 0 opens gfx/level12/gem1.png.
				for (int a = 0; a < 4; a++) {
					final int textureNumber = a + 1;				
					Texture s = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/level12/gem" + textureNumber + ".png");
						}
					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					s.load();
					gems[a] = TextureRegionFactory.extractFromTexture(s);
				}
				
				gems2 = new TextureRegion[4];
				// Same pattern as gems, but from gfx/level17; a = 2 opens gfx/level17/gem3.png.
				for (int a = 0; a < 4; a++) {
					final int textureNumber = a + 1;				
					Texture s = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/level17/gem" + textureNumber + ".png");
						}
					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					s.load();
					gems2[a] = TextureRegionFactory.extractFromTexture(s);
				}

				// Iron 1
				Texture i1 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level13/iron1.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				i1.load();
				iron1 = TextureRegionFactory.extractFromTexture(i1);
				
				// Yellow
				Texture yl = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level14/yellow.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				yl.load();
				yellow = TextureRegionFactory.extractFromTexture(yl);
				
				// Gem Pending
				Texture gp = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level19/gempending.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				gp.load();
				gempending = TextureRegionFactory.extractFromTexture(gp);

				// Iron Fan
				Texture fan = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level22/iron-fan.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				fan.load();
				ironFan = TextureRegionFactory.extractFromTexture(fan);
				
				// Extra Truck 2
				Texture et2 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/level20/extra-truck2.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				et2.load();
				extraTruck2 = TextureRegionFactory.extractFromTexture(et2);

				// locker
				Texture lkr = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/input_buttons/locker.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				lkr.load();
				locker = TextureRegionFactory.extractFromTexture(lkr);

				// level black
				Texture lvlBlk = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return base.getAssets().open("gfx/input_buttons/levelBlack.png");
					}
				}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				lvlBlk.load();
				levelBlack = TextureRegionFactory.extractFromTexture(lvlBlk);

				levelsImage = new TextureRegion[24];
				for (int a = 0; a < 24; a++) {
					// Unlike the stone and gem loops, the file number equals a, so the files run
					// from level0.png to level23.png.
					final int textureNumber = a;				
					Texture s = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/input_buttons/level" + textureNumber + ".png");
						}
					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					s.load();
					levelsImage[a] = TextureRegionFactory.extractFromTexture(s);
				}
				
				// A 512 by 512 atlas with nearest-neighbour filtering; the explosion image plus
				// its padding must fit inside it, or build() throws.
				mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(base.getTextureManager(),	512, 512, TextureOptions.NEAREST);

				// Explosion
				explosion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, base, "gfx/explosion.png", 4, 4);
				// build() must come before load(). It packs the sources with no atlas border
				// spacing, no spacing between sources and 1 pixel of padding around each, and
				// throws TextureAtlasBuilderException if they do not fit.
				mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0,	0, 1));
				// Runs after build(), so the packed explosion frames are part of the uploaded
				// atlas.
				mBitmapTextureAtlas.load();
			} catch (final IOException e) {
			}
			
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Only the builder failure is reported here; asset read failures are caught by the
			// inner handler without output.
			e.printStackTrace();
		}
	}

	/**
	 * Loads five chassis and wheel pairs, the first vehicle's suspensions and three trailer parts,
	 * all with bilinear premultiplied-alpha options. One try covers every step, so a failed read
	 * leaves each later field in this method null.
	 */
	private void LoadVehicles() {
		try {
			
			Texture mChassis1 = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/vehicles/chassis1.png");
				}

			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mChassis1.load();
			Chassis1 = TextureRegionFactory.extractFromTexture(mChassis1);

			Texture mWheel1 = new BitmapTexture(base.getTextureManager(),new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/vehicles/wheel1.png");
				}

			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWheel1.load();
			Wheel1 = TextureRegionFactory.extractFromTexture(mWheel1);
			
			
			// Only vehicle 1 has a suspensions image; the other chassis have no matching
			// suspension region.
			Texture suspensions1 = new BitmapTexture(base.getTextureManager(),	new IInputStreamOpener() {

				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open(
							"gfx/vehicles/suspensions1.png");
				}

			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			suspensions1.load();
			Suspensions1 = TextureRegionFactory.extractFromTexture(suspensions1);
			
			Texture mChassis2 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/vehicles/chassis2.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mChassis2.load();
			Chassis2 = TextureRegionFactory.extractFromTexture(mChassis2);

			Texture mWheel2 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/vehicles/wheel2.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWheel2.load();
			Wheel2 = TextureRegionFactory.extractFromTexture(mWheel2);
			
			Texture mChassis3 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/vehicles/chassis3.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mChassis3.load();
			Chassis3 = TextureRegionFactory.extractFromTexture(mChassis3);

			Texture mWheel3 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/vehicles/wheel3.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWheel3.load();
			Wheel3 = TextureRegionFactory.extractFromTexture(mWheel3);
			
			Texture mChassis4 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/vehicles/chassis4.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mChassis4.load();
			Chassis4 = TextureRegionFactory.extractFromTexture(mChassis4);

			Texture mWheel4 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/vehicles/wheel4.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWheel4.load();
			Wheel4 = TextureRegionFactory.extractFromTexture(mWheel4);
			
			Texture mChassis5 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/vehicles/chassis5.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mChassis5.load();
			Chassis5 = TextureRegionFactory.extractFromTexture(mChassis5);

			Texture mWheel5 = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/vehicles/wheel5.png");
						}

					}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mWheel5.load();
			Wheel5 = TextureRegionFactory.extractFromTexture(mWheel5);
			
			// Trailer Chassis1
			Texture tc1 = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/trailers/chassis1.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			tc1.load();
			trailerChassis1 = TextureRegionFactory.extractFromTexture(tc1);
			
			// trailer stone
			Texture ts = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/trailers/stone.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			ts.load();
			trailerStone = TextureRegionFactory.extractFromTexture(ts);
			
			// chain
			Texture cn = new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {
				
				@Override
				public InputStream open() throws IOException {
					return base.getAssets().open("gfx/trailers/chain.png");
				}
			}, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			cn.load();
			chain = TextureRegionFactory.extractFromTexture(cn);

			
		} catch (final IOException e) {
		}
	}

	/**
	 * Public loader for the main-menu images, the three fonts, the options images and a few extra
	 * screens. Localized files are chosen by the arabic flag, which must already be set; calling
	 * it again creates new textures and replaces the fields.
	 */
	public void LoadMainMenu() {
		try {
			// The background is a JPEG loaded with default texture options, like every image in
			// this method.
			Texture Background = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/mainmenu/background.jpg");
						}

					});
			Background.load();
			BackgroundRegion = TextureRegionFactory
					.extractFromTexture(Background);

			Texture logo = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// The logo sits directly under gfx/ rather than gfx/mainmenu; with
							// arabic true the path is "gfx/logo_arabic.png".
							return base.getAssets().open("gfx/logo" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			logo.load();
			LogoRegion = TextureRegionFactory.extractFromTexture(logo);

			Texture ButtonNewGame = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/mainmenu/new_game" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonNewGame.load();
			btnNewGame = TextureRegionFactory.extractFromTexture(ButtonNewGame);

			Texture ButtonOptions = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/mainmenu/options" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonOptions.load();
			btnOptions = TextureRegionFactory.extractFromTexture(ButtonOptions);

			Texture buttonQuit = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/quit" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			buttonQuit.load();
			btnQuit = TextureRegionFactory.extractFromTexture(buttonQuit);

			// back
			Texture ButtonBack = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/back" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonBack.load();
			btnBack = TextureRegionFactory.extractFromTexture(ButtonBack);

			// main menu
			Texture ButtonMainMenu = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/main_menu" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonMainMenu.load();
			btnMainMenu = TextureRegionFactory.extractFromTexture(ButtonMainMenu);
			// Left
			Texture ButtonLeft = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// The arrow buttons, like the level and level-locked buttons below,
							// have no localized variant.
							return base.getAssets().open("gfx/mainmenu/left.png");
						}

					});
			ButtonLeft.load();
			btnLeft = TextureRegionFactory.extractFromTexture(ButtonLeft);

			// Right
			Texture ButtonRight = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/right.png");
						}

					});
			ButtonRight.load();
			btnRight = TextureRegionFactory.extractFromTexture(ButtonRight);
			
			// truck
			Texture ButtonTruck = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/choose_truck" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonTruck.load();
			btnTruck = TextureRegionFactory.extractFromTexture(ButtonTruck);

			// How To Play
			Texture ButtonHow = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/howtoplay" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonHow.load();
			btnHowTo = TextureRegionFactory.extractFromTexture(ButtonHow);

			// more
			Texture ButtonMore = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/moregames" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			ButtonMore.load();
			btnMore = TextureRegionFactory.extractFromTexture(ButtonMore);

			// level
			Texture ButtonLevel =new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/mainmenu/level.png");
						}
					});
			ButtonLevel.load();
			btnLevel = TextureRegionFactory.extractFromTexture(ButtonLevel);
			
			// level locked
			Texture ButtonLevelLocked =new BitmapTexture(base.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/mainmenu/level_locked.png");
						}
					});
			ButtonLevelLocked.load();
			btnLevelLocked = TextureRegionFactory.extractFromTexture(ButtonLevelLocked);

			
			// Font
			final ITexture FontTexture = new BitmapTextureAtlas(
					base.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// Size 40, antialiased, black glyphs from the bundled bold TrueType file. Because the
			// fonts come after the images in the same try block, a failed image read earlier in
			// this method leaves all three fonts null.
			FontNormal = FontFactory.createFromAsset(base.getFontManager(),	FontTexture, base.getAssets(),
					"fonts/futura-md-bt-bold.ttf", 40, true, Color.BLACK);
			FontNormal.load();

			// Font Stroke
			final ITexture FontTextureStroke = new BitmapTextureAtlas(
					base.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// Bold default typeface at size 50, antialiased, with fill rgb(238,238,238) and a
			// 2-pixel outline in rgb(32,32,32).
			FontStroke = new StrokeFont(base.getFontManager(),
					FontTextureStroke, Typeface.create(Typeface.DEFAULT,
							Typeface.BOLD), 50, true, Color.rgb(238, 238, 238),
					2, Color.rgb(32, 32, 32));
			FontStroke.load();
			
			// Font Stroke2
			final ITexture FontTextureStroke2 = new BitmapTextureAtlas(
					base.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// Same style as FontStroke, but at size 35.
			FontStroke2 = new StrokeFont(base.getFontManager(),
					FontTextureStroke2, Typeface.create(Typeface.DEFAULT,
							Typeface.BOLD), 35, true, Color.rgb(238, 238, 238),
					2, Color.rgb(32, 32, 32));
			FontStroke2.load();
			
			// options
			Texture optsPanel = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// With arabic true the path is "gfx/options/options_arabic.png".
							return base.getAssets().open("gfx/options/options" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			optsPanel.load();
			this.options = TextureRegionFactory.extractFromTexture(optsPanel);

			// choosedOff
			Texture optsOff = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// The toggle-state images have one version for every locale.
							return base.getAssets().open("gfx/options/choosedOff.png");
						}

					});
			optsOff.load();
			this.choosedOff = TextureRegionFactory.extractFromTexture(optsOff);

			// choosedOn
			Texture optsOn = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/options/choosedOn.png");
						}

					});
			optsOn.load();
			this.choosedOn = TextureRegionFactory.extractFromTexture(optsOn);

			// instructions
			Texture instruct = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// The instructions image sits directly under gfx/ and is localized,
							// for example "gfx/instructions_arabic.png".
							return base.getAssets().open("gfx/instructions" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			instruct.load();
			this.instructions = TextureRegionFactory.extractFromTexture(instruct);

			// moregames
			Texture mg = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/moregames.png");
						}

					});
			mg.load();
			this.moregames = TextureRegionFactory.extractFromTexture(mg);
			
			// Reads gfx/score.png with no language suffix, whatever the arabic flag says.
			Texture scArabic = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/score.png");
						}

					});
			scArabic.load();
			this.scoreArabic = TextureRegionFactory.extractFromTexture(scArabic);

			
		} catch (final IOException e) {
		}
	}

	/**
	 * Loads the loading, level-complete and level-failed screens (localized), the unlock image and
	 * the two tutorial images. One try covers all of them, so the first failed read leaves every
	 * later field here null.
	 */
	public void LoadLevelChooser() {
		try {
			
			Texture loadinglevel = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// This is the only JPEG in this method; with arabic true the path is
							// "gfx/level/loading_level_arabic.jpg".
							return base.getAssets().open(
									"gfx/level/loading_level" + ((arabic) ? "_arabic" : "") + ".jpg");
						}

					});
			loadinglevel.load();
			LoadingLevelRegion = TextureRegionFactory
					.extractFromTexture(loadinglevel);
			
			Texture winlevel = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/level/level_complete" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			winlevel.load();
			LevelCompleteRegion = TextureRegionFactory.extractFromTexture(winlevel);

			Texture lostlevel = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/level/level_failed" + ((arabic) ? "_arabic" : "") + ".png");
						}

					});
			lostlevel.load();
			LevelFailedRegion = TextureRegionFactory.extractFromTexture(lostlevel);
			
			Texture unlock = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open(
									"gfx/input_buttons/unlock.png");
						}

					});
			unlock.load();
			UnlockRegion = TextureRegionFactory.extractFromTexture(unlock);

			Texture tutorial = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							// The tutorial image and its button are not localized; the button file
							// lives under gfx/mainmenu.
							return base.getAssets().open("gfx/tutorial.png");
						}

					});
			tutorial.load();
			Tutorial = TextureRegionFactory.extractFromTexture(tutorial);
			
			Texture tutorialBtn = new BitmapTexture(base.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return base.getAssets().open("gfx/mainmenu/tutorial.png");
						}

					});
			tutorialBtn.load();
			TutorialButton = TextureRegionFactory.extractFromTexture(tutorialBtn);
			
		} catch (final IOException e) {
		}
	}

	/**
	 * Creates six music objects through the engine's music manager. One try covers all six, so if
	 * "mfx/idle.ogg" fails to open, sIdle, sLo, sHi and sStop stay null and sBackgroundMenu is
	 * never set to loop.
	 */
	public void LoadSounds() {
		try {
			// Each call opens the asset through base as the Context and registers the clip with
			// the engine's music manager; it throws IOException when the file cannot be opened.
			sBackgroundMenu = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/background_menu.ogg");
			sStart = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/start.ogg");
			sIdle = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/idle.ogg");
			sLo = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/lo.ogg");
			sHi = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/hi.ogg");
			sStop = MusicFactory.createMusicFromAsset(base.getEngine().getMusicManager(),
					base, "mfx/stop.ogg");

			// Only the menu background loops; the engine clips keep their default setting.
			sBackgroundMenu.setLooping(true);

		} catch (final IOException e) {
		}
	}

}
