/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab-strip library that no
 * registry serves here: only the members the app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator drives: told of the selected page and of scrolling. */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
