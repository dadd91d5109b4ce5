/*
 * Shows a three-tab shop panel: the first tab holds six currency purchase buttons, the second a
 * scrolling list of five role shop elements, and the third a scrolling list of four car elements.
 * The constructor builds all of these once, and settitle swaps which tab's content is attached.
 * Before the role or car elements are shown, settitle recomputes each button state from the
 * current wood totals. A purchase goes to MainActivity on the Android UI thread when running on
 * Android; on other platforms purchasesucess credits the wood at once.
 */
package com.dalrano.timberstory;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalrano.main.MainActivity;
import com.dalrano.main.ScreenGame;

public class ShopUI extends UITitle {
	/**
	 * The three clickable tab images; each listener added in the constructor calls settitle with
	 * its tab number.
	 */
	private Image uishoptitle11 = Resources.showImage("shoptitle11", 14, 660);
	private Image uishoptitle21 = Resources.showImage("shoptitle21", 163, 660);
	private Image uishoptitle31 = Resources.showImage("shoptitle31", 313, 660);
	private Image uishopbg = Resources.showImage("uigameover", 10, 20);
	private Image uishoptitle10 ;
	private Image uishoptitle20 ;
	private Image uishoptitle30 ;
	public Table tableRoler; //列表
	public Table tableRolerTemp;
	private ShopElement[] shopelementrole; // role 商店元素
	private Image[] uishopmoney; // 货币购买按钮
	private Table tableCar;
	private Table tableCarTemp;
	private ShopElement[] shopelementcar;
	/**
	 * Opening the shop always lands on the first tab, the currency buttons.
	 */
	public void initShow() {
		settitle(1);
	}

	/**
	 * Every tab's content is detached first, so switching tabs never leaves two tabs showing; any
	 * index other than 2 or 3 falls through to the currency tab.
	 */
	public void settitle(int index) {
		setTitle();
		uishoptitle10.setVisible(false);
		uishoptitle20.setVisible(false);
		uishoptitle30.setVisible(false);
		tableRoler.remove();
		tableCar.remove();
		for (int i = 0; i < 6; i++) {
			uishopmoney[i].remove();
		}
		switch (index) {
		case 2:
			uishoptitle20.setVisible(true);
			addActor(tableRoler);
			for (int i = 0; i < 5; i++) {
				// Only states 0 and 1 are recomputed: 1 when the game 1 wood total covers the
				// price, otherwise 0. Any value above 1 is kept as it is, e.g. price 3000 with
				// 2500 wood gives 0.
				if (Setting.getButtonNumber(1, i) == 0
						|| Setting.getButtonNumber(1, i) == 1) {
					if (Setting.getGame1allwood() >= Setting.getButtonMoney(1,
							i)) {
						Setting.setButtonNumber(1, i, 1);
					} else
						Setting.setButtonNumber(1, i, 0);
				}
				// Runs on every pass and after the general check, so for element 1 it overrides
				// that check while the shop limit holds: at price 3000 with 2000 wood, the first
				// check sets 0 and this one sets 1, because only 1500 is needed.
				if(Setting.getButtonNumber(1,1)==0||Setting.getButtonNumber(1, 1)==1){
					if(ShopElement.isShopLimit()){
						if (Setting.getGame1allwood() >= Setting.getButtonMoney(1,1)/2) {
							Setting.setButtonNumber(1, 1, 1);
						} else
							Setting.setButtonNumber(1, 1, 0);
					}
				}
				shopelementrole[i].initshow(1, i);
			}
			break;
		case 3:
			uishoptitle30.setVisible(true);
			addActor(tableCar);
			// The car tab uses the game 2 wood total and four elements, and it has no half-price
			// override.
			for (int i = 0; i < 4; i++) {
				if (Setting.getButtonNumber(2, i) == 0
						|| Setting.getButtonNumber(2, i) == 1) {
					if (Setting.getGame2allwood() >= Setting.getButtonMoney(2,
							i)) {
						Setting.setButtonNumber(2, i, 1);
					} else
						Setting.setButtonNumber(2, i, 0);
				}
				shopelementcar[i].initshow(2, i);
			}
			break;
		default:
			uishoptitle10.setVisible(true);
			for (int i = 0; i < 6; i++) {
				addActor(uishopmoney[i]);
			}
			break;
		}
	}

	public ShopUI() {
		super("ShopUI", true);
		addActor(uishoptitle11);
		addActor(uishoptitle21);
		addActor(uishoptitle31);
		addActor(uishopbg);
		// Eleven bars sit 52 px apart from y 70 up to y 590.
		for (int i = 0; i < 11; i++) {
			addActor(Resources.showImage("uimenugamebar", 40, i * 52 + 70));
		}
		uishoptitle10 = Resources.showImage("shoptitle10", 10, 656);
		uishoptitle20 = Resources.showImage("shoptitle20", 155, 656);
		uishoptitle30= Resources.showImage("shoptitle30", 300, 656);
		addActor(uishoptitle10);
		addActor(uishoptitle20);
		addActor(uishoptitle30);
		tableRoler = new Table();
		// Both list tables share the same bounds and each wraps a ScrollPane around a one-column
		// table with one element per row, so only one of them should be attached at a time.
		tableRoler.setBounds(31, 53, 418, 594);
		tableRolerTemp = new Table();
		shopelementrole = new ShopElement[5];
		for (int i = 0; i < 5; i++) {
			shopelementrole[i] = new ShopElement(1, i);
			tableRolerTemp.add(shopelementrole[i]);
			tableRolerTemp.row();
		}
		tableRoler.add(new ScrollPane(tableRolerTemp));
		tableCar = new Table();
		tableCar.setBounds(31, 53, 418, 594);
		tableCarTemp = new Table();
		shopelementcar = new ShopElement[4];
		for (int i = 0; i < 4; i++) {
			shopelementcar[i] = new ShopElement(2,i);
			tableCarTemp.add(shopelementcar[i]);
			tableCarTemp.row();
		}
		tableCar.add(new ScrollPane(tableCarTemp));
		uishopmoney = new Image[6];
		for (int i = 0; i < 6; i++) {
			// The listener keeps its own final copy of the button index.
			final int ii = i;
			// Two columns at x 55 and 250 and three rows at y 450, 260 and 70; for example, i = 3
			// gives x 250, y 260.
			uishopmoney[i] = Resources.showImage("shopmoney" + i, i % 2 * 195 + 55, 450 - i / 2 * 190);
			uishopmoney[i].addListener(new ListenerAnimationZoom(uishopmoney[i]) {
						public void click(float x, float y) {
							Setting.playBtSound();
							// Gdx.app is the Android activity here, so the store purchase is
							// started on its UI thread. Elsewhere the wood is credited straight
							// away and setTitle is called after it.
							if (ScreenGame.isAndroid) {
								((Activity) Gdx.app).runOnUiThread(new Runnable() {
											public void run() {
												((MainActivity) Gdx.app).purchase(ii);
											}
										});

							} else {
								purchasesucess(ii);
								setTitle();
							}
						}
					});
		}
		uishoptitle11.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				settitle(1);
			}
		});
		uishoptitle21.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				settitle(2);
			}
		});
		uishoptitle31.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				settitle(3);
			}
		});
	}

	/**
	 * 支付购买回调
	 * 
	 * @param index
	 */
	public static void purchasesucess(int index) {
		// Index 0 credits wood without setting the ad-free flag or closing the feature view;
		// indices 1 to 5 do both.
		if (index > 0) {
			Setting.isAdFreeThisTime = true;
			Doodle.closeFeatrueView();
		}
		if (ScreenGame.isAndroid) { // 判断是否是安卓平台（安卓的SKU与桌面不同）
			// Indices 0 to 2 credit game 1 wood and 3 to 5 credit game 2 wood. With six table
			// entries, the index must be 0 to 5; on desktop, index 4 adds 13000 game 2 wood.
			if (index < 3) {
				Setting.addGame1Wood(MainActivity.SKU_ADD_NUM[index]);
			} else {
				Setting.addGame2Wood(MainActivity.SKU_ADD_NUM[index]);
			}
		} else {
			int[] SKU_ADD_NUM = { 2500, 6500, 15000, 5000, 13000, 30000 };
			if (index < 3) {
				Setting.addGame1Wood(SKU_ADD_NUM[index]);
			} else {
				Setting.addGame2Wood(SKU_ADD_NUM[index]);
			}
		}
	}
}
