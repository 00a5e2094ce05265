package com.galrinex.shoppingguide.presenter.fpresenter.contract;

public interface PersonalPresenter {
    /** Shows the app's version name and the size of its cache folder. */
    void loadData();

    /**
     * Empties the cache folder and shows its new size.
     */
    void clearCache();

    void share();

    /**
     * Compares the server's version code with the installed one and shows the result.
     */
    void checkUpdate();

    /** Opens a personal page, by its code 20005 to 20008. */
    void openPage(int code);

    /** Opens an order page, by its code 30001 to 30004. */
    void openOrderPage(int code);
}
