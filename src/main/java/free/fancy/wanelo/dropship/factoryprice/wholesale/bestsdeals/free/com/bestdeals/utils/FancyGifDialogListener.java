/*
 * One-method callback: implementers put their reaction in OnClick, which takes no arguments and
 * returns nothing.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

public interface FancyGifDialogListener {
    public void OnClick();
}
