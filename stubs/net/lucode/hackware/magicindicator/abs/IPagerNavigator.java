/*
 * Stand-in for MagicIndicator's IPagerNavigator (outside indicator library, JitPack only): what a
 * MagicIndicator shows, told of the pager's page changes.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
