package com.solneto.xbqcore.net.common.vo;

import java.util.ArrayList;
import java.util.List;

public class LoginVO {

    private long id;

    private String userName;

    private String token;

    private List<UserFeatureVO> userFeatures;

    private Integer goldCoin;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public List<UserFeatureVO> getUserFeatures() {
        if (userFeatures == null) {
            userFeatures = new ArrayList<>();
        }
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public Integer getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(Integer goldCoin) {
        this.goldCoin = goldCoin;
    }
}
