package com.solneto.xbqcore.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
