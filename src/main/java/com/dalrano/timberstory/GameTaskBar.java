package com.dalrano.timberstory;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class GameTaskBar extends Group  {

	/**
	 * Target step count: the level rate scaled to 160 steps; icount climbs toward it one step per
	 * frame.
	 */
	private int bar=0;
	private int icount=0;
	private Image uigameovericon;
	private Image uigameoverbarbg;
	private Image uigameoverbar1;
	private Image uigameoverbar2;
	private Image uigameoverbar3;
	private Label uigameoverbarword;
	
	
	public  GameTaskBar() {

		 uigameovericon=Resources.showImage("gameovericon0",70,255);
		 uigameoverbarbg=Resources.showImage("gameoverbar",170,270);
		 uigameoverbar1=Resources.showImage("gameoverbar1",172,270);
		 uigameoverbar2=Resources.showImage("gameoverbar2",183,270);
		 // With the origin at the left edge, scaleX stretches the middle piece rightward from
		 // x=183 instead of around its centre.
		 uigameoverbar2.setOrigin(0, 0);
		 uigameoverbar2.setScaleX(0);
		 
		 uigameoverbar3=Resources.showImage("gameoverbar3",183,270);
		 uigameoverbarword=Resources.showLabelbacktime("0", 1, 290, 282);

		 this.addActor(uigameovericon);
		 this.addActor(uigameoverbarbg);
		 this.addActor(uigameoverbar1);
		 this.addActor(uigameoverbar2);
		 this.addActor(uigameoverbar3);
		 this.addActor(uigameoverbarword);
	}	
	
	public void	initShow(int count) {
		this.icount=count;
		if (Setting.getGame3Level()<8) {
			Resources.setAtlasDrawable(uigameovericon, "gameovericon"+Setting.getGame3Level());
			bar=(int)(Setting.getGame3Levelrate()*160);
		}else {
			setVisible(false);
		}
		
	}
	
	/**
	 * p is a fraction, and the label shows it clamped to 0..99, so a full rate reads 99%. The
	 * middle piece scales by 103*p, clamped to 0..103, and the right cap moves to 183+2*ps. For
	 * example, p=0.5 gives 50%, ps=51.5 and the cap at x=286.
	 */
	private void	setbar(float p) {
		
		int pp=(int)(p*100);
		if( pp<0){
			pp= 0;
		}
		if (pp>99) {
			pp=99;
		}
		uigameoverbarword.setText(String.valueOf(pp)+"%");
		
		float ps=103*p;
		if( ps<0){
		ps= 0;
		}
		if (ps>103) {
			ps=103;
		}
		// When pp is 0, which means p is below 0.01, all three bar pieces are hidden.
		if (pp==0) {
			uigameoverbar1.setVisible(false);
			uigameoverbar2.setVisible(false);
			uigameoverbar3.setVisible(false);
		}else {
			uigameoverbar1.setVisible(true);
			uigameoverbar2.setVisible(true);
			uigameoverbar3.setVisible(true);
		
			uigameoverbar2.setScaleX(ps);
			uigameoverbar3.setX(183+2*ps);
		}

	}
	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// For example, a rate of 0.25 gives a bar of 40, so after 40 frames the label reads 25%.
		// From then on each frame reads the rate again and refreshes the icon.
		if (icount<bar) {
			icount++;
			setbar((float)icount/160);
		}else {
			setbar(Setting.getGame3Levelrate() );
			if (Setting.getGame3Level()<8) {
				Resources.setAtlasDrawable(uigameovericon, "gameovericon"+Setting.getGame3Level());
			}else {
				setVisible(false);
			}
		}
	
		super.draw(batch, parentAlpha);
	}

}
