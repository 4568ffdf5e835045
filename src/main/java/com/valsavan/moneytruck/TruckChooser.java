/*
 * Builds a full-screen AndEngine scene, made current at the end of the constructor, with five
 * truck cards stacked at the centre and left, right and back buttons. Card index is truck number
 * minus one, and the truck field always names the visible card. Each arrow press moves it by one
 * within 1 to 5 through ShowTruck. Back builds a new LevelChooser in place of the main menu's
 * current one.
 */
package com.valsavan.moneytruck;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

/**
 * Shows the card of the chosen truck with arrows to browse trucks 1 to 5; the truck shown is
 * stored at once, so it is the one the next level builds.
 */
public class TruckChooser {
	private SceneManager sceneManager;
	public Scene scene;
	private Resources res;
	private Main base;
	private Sprite[] cards;
	/**
	 * Truck number 1 to 5 of the visible card, seeded from the stored choice.
	 */
	private int truck;
	public TruckChooser(Main base, Resources res, SceneManager sceneManager){
		this.base=base;
		this.res=res;
		this.sceneManager=sceneManager;
		this.scene=new Scene();
		this.scene.setBackground(new Background(new Color(Color.BLACK)));
		// base.camera is shared with the levels, which scroll it, so its bounds are set back to
		// one screen here.
		base.camera.setBounds(0, 0, Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		Sprite background=new Sprite(0,0,res.BackgroundRegion,base.getVertexBufferObjectManager());
		background.setSize(Main.CAMERA_WIDTH, Main.CAMERA_HEIGHT);
		// At 40% alpha over the black clear colour, the background shows dimmed behind the cards.
		background.setAlpha(0.4f);
		scene.attachChild(background);
		Sprite ButtonBack=new Sprite(20,  Main.CAMERA_HEIGHT-res.btnBack.getHeight()-20,res.btnBack, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Acts only on release, and builds a new LevelChooser rather than reusing the
					// old one; returning true consumes every touch on the button.
					TruckChooser.this.base.mainMenu.levelChooser=new LevelChooser(TruckChooser.this.base, TruckChooser.this.res, TruckChooser.this.sceneManager);
				}
				return true;
			}
		};
		scene.attachChild(ButtonBack);
		
		// One card per truck in the middle of the screen; only the chosen one is visible.
		TextureRegion[] regions={res.truck1, res.truck2, res.truck3, res.truck4, res.truck5};
		cards=new Sprite[5];
		for(int i=0;i<5;i++){
			cards[i]=new Sprite(Main.CAMERA_WIDTH/2-regions[i].getWidth()/2, Main.CAMERA_HEIGHT/2-regions[i].getHeight()/2, regions[i], base.getVertexBufferObjectManager());
			cards[i].setVisible(false);
			scene.attachChild(cards[i]);
		}
		// GetTruck must return 1 to 5; any other value indexes outside cards.
		truck=base.GetTruck();
		cards[truck-1].setVisible(true);
		
		// The arrows sit 20 pixels either side of the card.
		Sprite ButtonLeft=new Sprite(Main.CAMERA_WIDTH/2-res.truck1.getWidth()/2-res.btnLeft.getWidth()-20, Main.CAMERA_HEIGHT/2-res.btnLeft.getHeight()/2, res.btnLeft, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// At truck 1 a left press does nothing, so the index never drops below 0.
				if(pSceneTouchEvent.isActionUp() && truck>1){
					ShowTruck(truck-1);
				}
				return true;
			}
		};
		scene.attachChild(ButtonLeft);
		// Both arrows are placed from truck1's width, so they sit 20 px clear of a card only while
		// every card has that width. For a 300 px card on an 800 px camera with 60 px arrows, left
		// spans 170 to 230 before the card at 250, and right starts at 400 + 150 + 20 = 570.
		Sprite ButtonRight=new Sprite(Main.CAMERA_WIDTH/2+res.truck1.getWidth()/2+20, Main.CAMERA_HEIGHT/2-res.btnRight.getHeight()/2, res.btnRight, base.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// At truck 5 a right press does nothing, so the index never passes 4.
				if(pSceneTouchEvent.isActionUp() && truck<5){
					ShowTruck(truck+1);
				}
				return true;
			}
		};
		scene.attachChild(ButtonRight);
		
		scene.registerTouchArea(ButtonBack);
		scene.registerTouchArea(ButtonLeft);
		scene.registerTouchArea(ButtonRight);
		// Binds each touch to the area it went down on, so the release the buttons act on still
		// reaches that button if the finger slides off.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Made current only after every child and touch area is in place.
		sceneManager.SetScene(scene);
	}
	
	/**
	 * Swaps the visible card and stores the truck, keeping Main.CurrentTruck in step.
	 */
	private void ShowTruck(int n){
		// The old card is hidden before truck changes, since its index is needed to find it.
		cards[truck-1].setVisible(false);
		truck=n;
		cards[truck-1].setVisible(true);
		base.ChangeTruck(truck);
		Main.CurrentTruck=truck;
	}

}
