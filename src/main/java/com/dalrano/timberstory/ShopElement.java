/*
 * Builds one shop row as a scene2d Group: a background bar, an icon, two info images and a button
 * whose image follows the slot's state code in Setting. Clicking the button moves that code
 * forward. From 1 it charges the price and sets 2, from 2 it sets 3, and from 0 it only calls
 * settitle(1) on the shop. The row for role slot 1 also creates the static limited-offer images
 * and countdown label. That row must exist before setShopLimit runs.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShopElement extends Group {

    private Image shopElementBg;
    private Image shopElementIcon, shopElementInfo1, shopElementInfo2, shopElementButton;
    /**
     * Created only by the role slot 1 row and shared statically, so setShopLimit can reach them
     * without a row reference.
     */
    static public Image shoplimit1, shoplimit2;
    static public Label shoplimit3;

    /**
     * The offer applies when islimited is false, time remains and role slot 1 is still below state
     * 2.
     */
    static public boolean isShopLimit() {
        return !Setting.islimited && Setting.limitedtime > 0 && Setting.getButtonNumber(1, 1) < 2;
    }

    static public void setShopLimit() {
        shoplimit1.setVisible(isShopLimit());
        shoplimit2.setVisible(isShopLimit());
        shoplimit3.setVisible(isShopLimit());
    }

    /**
     * Sets the button image to "shopbt" plus the slot's current code; a slot in state 3 shows
     * shopbt3.
     */
    public void initshow(int rolecar, int n) {
        Resources.setAtlasDrawable(shopElementButton, "shopbt" + Setting.getButtonNumber(rolecar, n));
        if (rolecar == 1 && n == 1) setShopLimit();
    }


    public ShopElement(final int rolecar, final int n) {
        shopElementBg = Resources.showImage("shopbar", 14, 0);
        // Car slot 3 shows only its icon. Its info and button fields share one placeholder image,
        // and that image and the bar are hidden.
        if (rolecar == 2 && n == 3) {
            shopElementIcon = Resources.showImage("shopcar" + n, 14, 6);
            shopElementInfo1 = Resources.showImage("a0nothing");
            shopElementInfo2 = shopElementInfo1;
            shopElementButton = shopElementInfo1;
            shopElementBg.setVisible(false);
            shopElementButton.setVisible(false);
        } else {
            shopElementIcon = Resources.showImage(getstr(rolecar) + n, 28, 20);
            shopElementInfo1 = Resources.showImage(getstr(rolecar) + "infoa" + n, 129, 22);
            shopElementInfo2 = Resources.showImage(getstr(rolecar) + "infob" + n, 129, 82);

            shopElementButton = Resources.showImage("shopbt0", 280, 30);
        }


        shopElementIcon.setTouchable(Touchable.disabled);
        shopElementInfo1.setTouchable(Touchable.disabled);
        shopElementInfo2.setTouchable(Touchable.disabled);

        addActor(shopElementBg);
        addActor(shopElementIcon);
        addActor(shopElementInfo1);
        addActor(shopElementInfo2);
        addActor(shopElementButton);

        if (rolecar == 1 && n == 1) {
            shoplimit1 = Resources.showImage("shoplimit1", 13, 105);
            shoplimit2 = Resources.showImage("shoplimit2", 129, 22);
            shoplimit3 = Resources.showLabelbacktime("00:00:00", 8, 38, 22);
            addActor(shoplimit1);
            addActor(shoplimit2);
            addActor(shoplimit3);

        }
        setWidth(418);
        setHeight(144);
        // Pressing enlarges the button, except when the slot is already in state 3. A click reads
        // the current code and advances it.
        shopElementButton.addListener(new ListenerScroll() {
            @Override
            public void downanim() {
                if (Setting.getButtonNumber(rolecar, n) != 3) shopElementButton.setScale(1.05f);
            }

            @Override
            public void upanim() {
                shopElementButton.setScale(1.0f);
            }

            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                int temp = Setting.getButtonNumber(rolecar, n);
                // State 0 makes no purchase; it only changes the shop title to 1.
                if (temp == 0) ScreenTimber.uimenu.shop.settitle(1);
                else if (temp == 1) {
                    // While the limited offer is active, role slot 1 costs half price.
                    if (rolecar == 1 && n == 1 && isShopLimit()) Setting.subGameWood2();
                    else Setting.subGameWood(rolecar, n);
                    Setting.setButtonNumber(rolecar, n, 2);
                    ScreenTimber.uimenu.shop.settitle(rolecar + 1);

                } else if (temp == 2) {
                    Setting.setButtonNumber(rolecar, n, 3);
                    ScreenTimber.uimenu.shop.settitle(rolecar + 1);
                }
            }
        });
    }

    private String getstr(int n) {
        return n == 1 ? "shoprole" : "shopcar";
    }
}
