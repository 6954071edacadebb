/*
 * Keeps the game object name passed in; nothing here reads it.
 */
package com.Valvoria.main;

class WebViewPluginInterface {
    private String mGameObject;

    public WebViewPluginInterface(String gameObject) {
        mGameObject = gameObject;
    }

}
