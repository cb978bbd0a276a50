package com.melvolor.pics;

/**
 * Host of a screen that shows the shared blocking progress dialog while it works.
 */
public interface ProgressDialogHost {

    void showProgressDialog();

    void hideProgressDialog();

}
