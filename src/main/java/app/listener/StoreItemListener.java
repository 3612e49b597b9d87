package app.listener;

/**
 * Implemented by the screen that lists the cart: a cart line's delete icon was tapped.
 */
public interface StoreItemListener {

    void onItemDelete(int cartItemId);
}
