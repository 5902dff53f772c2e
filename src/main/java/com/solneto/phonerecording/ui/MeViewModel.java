/*
 * Reuses LoginViewModel's behavior unchanged as this package's view model.
 */
package com.solneto.phonerecording.ui;

import com.solneto.xbqcore.ui.LoginViewModel;

public class MeViewModel extends LoginViewModel {

}
