/*
 * Builds one tree segment as a group holding a trunk image and two branch images, one on each
 * side, taken from the shared atlas. The sign of slag decides which branch is shown. Until setSlag
 * is first called, both branches keep their default visibility.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game1TreeBranch extends Group {
	public static final int imTreeWidth = 159;
	public static final int imTreeHeight = 130;

	public static final int imTreeLeftWidth = 170;
	public static final int imTreeLeftHeight = 108;
	public static final int imTreeRightWidth = 170;
	public static final int imTreeRightHeight = 108;
	/**
	 * Negative values show the left branch, positive values the right, and zero shows neither.
	 * Only the sign matters for display, but getSlag returns the exact value that was set.
	 */
	private int slag = 0;
	//无树枝0, 左边为负数，右边为正数三种状态
	private Image imTree;
	private Image imTreeLeft;
	private Image imTreeRight;

	public Game1TreeBranch(String strTree, String strTreeLeft, String strTreeRight) {
		imTree = new Image(Resources.atlas.findRegion(strTree));
		imTreeLeft = new Image(Resources.atlas.findRegion(strTreeLeft));
		imTreeRight = new Image(Resources.atlas.findRegion(strTreeRight));

		addActor(imTree);
		addActor(imTreeLeft);
		addActor(imTreeRight);

		imTree.setSize(imTreeWidth, imTreeHeight);
		// 130 / 2 is integer division, so the trunk's origin is (79.5, 65).
		imTree.setOrigin(imTreeWidth / 2f, imTreeHeight / 2);
		imTree.setPosition(0, 0);

		// The left branch spans x −150 to 20 and the right branch spans 139 to 309, so each
		// overlaps the 159-wide trunk by 20 units.
		final int refToleft = -150;
		imTreeLeft.setSize(imTreeLeftWidth, imTreeLeftHeight);
		imTreeLeft.setOrigin(imTreeLeftWidth / 2, imTreeLeftHeight / 2);
		imTreeLeft.setPosition(refToleft, 0);

		final int refToRight = 139;
		imTreeRight.setSize(imTreeRightWidth, imTreeRightHeight);
		imTreeRight.setOrigin(imTreeRightWidth / 2, imTreeRightHeight / 2);
		imTreeRight.setPosition(refToRight, 0);

		// Copying the trunk's centre makes the whole group rotate and scale about the trunk.
		setOrigin(imTree.getOriginX(), imTree.getOriginY());
	}

	public void setSlag(int slag) {
		this.slag = slag;
		if (slag < 0) {
			imTreeLeft.setVisible(true);
			imTreeRight.setVisible(false);
		} else if (slag > 0) {
			imTreeLeft.setVisible(false);
			imTreeRight.setVisible(true);
		} else {
			imTreeLeft.setVisible(false);
			imTreeRight.setVisible(false);
		}
	}

	public int getSlag() {
		return slag;
	}
}
