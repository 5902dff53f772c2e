package com.solneto.xbqcore.base;

public class EmptyViewModel extends BaseViewModel {
}
