package com.xb.topnews.net.bean;

public class ListWrapper<T> {
    private T[] list;

    public T[] getList() {
        return list;
    }

    public void setList(T[] list) {
        this.list = list;
    }
}
