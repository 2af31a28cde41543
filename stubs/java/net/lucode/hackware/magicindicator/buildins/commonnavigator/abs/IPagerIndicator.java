/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab-strip library that no
 * registry serves here: only the members the app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** The mark under the selected title: told where the title views are and which one is selected. */
public interface IPagerIndicator {
    void onTitlesLaidOut(View[] titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
