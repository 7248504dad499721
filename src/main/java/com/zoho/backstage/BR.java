/*
 * Gives each binding variable a small int id, counting up from 0, by which the bindings name their
 * variables.
 */
package com.zoho.backstage;

/** Ids of the binding variables, and their names by id. */
public class BR {
    public static final int _all = 0;
    public static final int model = 1;
    public static final int viewModel = 2;
    public static final int listener = 3;
    public static final int dialogState = 4;
    public static final int eventViewModel = 5;
    public static final int pageModel = 6;
    public static final int profileViewModel = 7;

    /**
     * Kept in id order so that an id indexes its own name; for example, NAMES[2] is "viewModel".
     */
    static final String[] NAMES = {"_all", "model", "viewModel", "listener", "dialogState", "eventViewModel", "pageModel", "profileViewModel"};
}
