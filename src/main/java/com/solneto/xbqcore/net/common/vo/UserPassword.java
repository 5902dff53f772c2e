package com.solneto.xbqcore.net.common.vo;

public class UserPassword {

    private String userName;

    private String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
