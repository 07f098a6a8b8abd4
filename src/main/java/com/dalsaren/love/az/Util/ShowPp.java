package com.dalsaren.love.az.Util;

public interface ShowPp {
    public void show(String url);
}
