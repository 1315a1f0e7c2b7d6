/*
 * Entry point for the scope app: applies the Scope-keyed setup and the key configuration, then
 * runs ScopeApp.main.
 */
package us.galbevio.gui;

import us.galbevio.gui.lib.AppUtil;

public class Scope {

    public static void main(String[] args) {
        AppUtil.configure(Scope.class);
        AppUtil.configureKeys();
        ScopeApp.main(args);
    }

}
