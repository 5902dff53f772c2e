package com.solneto.xbqcore.net;

public class BaseDto {
}
