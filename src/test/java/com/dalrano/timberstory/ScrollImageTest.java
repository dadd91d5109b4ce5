package com.dalrano.timberstory;

import org.junit.Test;

/**
 * ScrollImage's click handling when nothing is selected.
 */
public class ScrollImageTest {

    @Test
    public void cancelAndClickWithNoSelectionDoNothing() {
        ScrollImage scroll = new ScrollImage();
        // The test passes if neither call throws while nothing is selected.
        scroll.clickCancle();
        scroll.click();
    }
}
